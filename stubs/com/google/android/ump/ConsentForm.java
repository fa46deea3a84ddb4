/* Stand-in for Google's User Messaging Platform (consent): it reports that no consent form is required. */
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    void show(android.app.Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
