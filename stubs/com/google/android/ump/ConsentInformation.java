/* Stand-in for Google's User Messaging Platform (consent): it reports that no consent form is required. */
package com.google.android.ump;

/** The user's consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
public interface ConsentInformation {
    void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

    boolean isConsentFormAvailable();

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
