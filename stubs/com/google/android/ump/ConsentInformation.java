// Stand-in for the ads consent service (see README): consent is REQUIRED until the form is shown.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public @interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    int consentStatus = ConsentStatus.REQUIRED;

    // Tests set this false for a region where no consent form is needed.
    public static boolean consentFormAvailable = true;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // Succeeds at once and changes nothing, while the real service fetches consent state over
        // the network and can fail.
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public int getConsentStatus() {
        return consentStatus;
    }
}
