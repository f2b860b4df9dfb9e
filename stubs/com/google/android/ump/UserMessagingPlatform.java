// Stand-in for the ads consent service (see README): consent is REQUIRED until the form is shown.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    // One consent state for the whole process, as the service keeps it per app.
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Always succeeds at once, while the real service loads the form over the network and can
        // report a failure.
        successListener.onConsentFormLoadSuccess(new ConsentForm(consentInformation));
    }
}
