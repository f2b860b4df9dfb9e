// Stand-in for the ads consent service (see README): consent is REQUIRED until the form is shown.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    // Draws nothing: the user is taken to consent, and the dismissal is reported at once.
    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        dismissedListener.onConsentFormDismissed(null);
    }
}
