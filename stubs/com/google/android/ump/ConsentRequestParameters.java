// Stand-in for the ads consent service (see README): consent is REQUIRED until the form is shown.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        /**
         * Ignored here, while the service uses the flag.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
