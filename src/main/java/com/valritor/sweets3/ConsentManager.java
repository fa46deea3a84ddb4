/*
 * Wraps the Google User Messaging Platform consent flow for the game's activity. Building a
 * manager records it as the static instance and requests a consent-information update; when that
 * update succeeds and a form is available, a form is loaded. showConsentForm later shows the form
 * if consent is required and reports a boolean to an OnResultListener. Loading and showing are
 * posted to the game view, so they run on the UI thread, and every result except the
 * null-consentInfo case reaches the listener asynchronously. After a form is dismissed without
 * error, a new one is loaded for the next call.
 */
package com.valritor.sweets3;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

class ConsentManager
{

    ConsentManager()
    {
        consentForm = null;
        // The static instance always points to the most recently built manager.
        instance = this;
        // These request parameters always set the under-age-of-consent tag to false.
        ConsentRequestParameters params = (new ConsentRequestParameters.Builder()).setTagForUnderAgeOfConsent(false).build();
        consentInfo = UserMessagingPlatform.getConsentInformation(BBAndroidGame.AndroidGame().GetActivity());
        // The outcome of the update arrives only through the two listeners below.
        consentInfo.requestConsentInfoUpdate(
        BBAndroidGame.AndroidGame().GetActivity(), params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {

            @Override
            public void onConsentInfoUpdateSuccess()
            {
                // A form is loaded only when UMP reports one as available; otherwise consentForm
                // stays null, and showConsentForm reports false if consent turns out to be
                // required.
                if(consentInfo.isConsentFormAvailable())
                    loadConsentForm();
            }

        }
, new ConsentInformation.OnConsentInfoUpdateFailureListener() {

            @Override
            public void onConsentInfoUpdateFailure(FormError error)
            {
                // A failed update is only logged: no form is loaded and no listener is told.
                Log.d("[Monkey UMPManager]", (new StringBuilder()).append("Consent info update failure: ").append(error.getMessage()).toString());
            }

        }
);
    }

    int getConsentStatus()
    {
        // Returns 0 when consentInfo is unset, which is the value UMP uses for an unknown status.
        if(consentInfo == null)
        {
            Log.d("[Monkey UMPManager]", "Consent information is null");
            return 0;
        } else
        {
            return consentInfo.getConsentStatus();
        }
    }

    void loadConsentForm()
    {
        // View.post queues the load so that it runs on the UI thread.
        BBAndroidGame.AndroidGame().GetGameView().post(new Runnable() {

            @Override
            public void run()
            {
                UserMessagingPlatform.loadConsentForm(BBAndroidGame.AndroidGame().GetActivity(), new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {

                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form)
                    {
                        // The form is kept until it is shown; after a clean dismissal it is
                        // replaced by loading another.
                        consentForm = form;
                    }

                }
, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {

                    @Override
                    public void onConsentFormLoadFailure(FormError error)
                    {
                        Log.d("[Monkey UMPManager]", (new StringBuilder()).append("Consent form load failure: ").append(error.getMessage()).toString());
                    }

                }
);
            }

        }
);
    }

    /**
     * A non-null listener is called exactly once: false when the consent information or the form
     * is missing or showing fails, true after a clean dismissal, and otherwise whether the status
     * is nonzero.
     */
    void showConsentForm(final OnResultListener listener)
    {
        if(consentInfo == null)
        {
            Log.d("[Monkey UMPManager]", "Consent information is null");
            if(listener != null)
                listener.onResult(false);
            return;
        } else
        {
            // The status check and the show run later on the UI thread, so this method returns
            // before the listener hears anything.
            BBAndroidGame.AndroidGame().GetGameView().post(new Runnable() {

                @Override
                public void run()
                {
                    // 2 means a consent form is required
                    if(consentInfo.getConsentStatus() == 2)
                        if(consentForm == null)
                        {
                            Log.d("[Monkey UMPManager]", "Consent form is null");
                            if(listener != null)
                                listener.onResult(false);
                        } else
                        {
                            consentForm.show(BBAndroidGame.AndroidGame().GetActivity(), new ConsentForm.OnConsentFormDismissedListener() {

                                @Override
                                public void onConsentFormDismissed(FormError error)
                                {
                                    if(error != null)
                                    {
                                        Log.d("[Monkey UMPManager]", (new StringBuilder()).append("Error showing consent form: ").append(error.getMessage()).toString());
                                        if(listener != null)
                                            listener.onResult(false);
                                    } else
                                    {
                                        // A fresh form is loaded before reporting, so the next
                                        // showConsentForm call has a form to show.
                                        loadConsentForm();
                                        if(listener != null)
                                            listener.onResult(true);
                                    }
                                }

                            }
);
                        }
                    // Without a required form the answer is whether the status lets ads load (1 or 3).
                    else if(listener != null)
                        listener.onResult(consentInfo.getConsentStatus() != 0);
                }

            }
);
            return;
        }
    }
    /**
     * Static handle to the last manager built; it is null until the first one is constructed.
     */
    public static ConsentManager instance = null;
    private ConsentInformation consentInfo;
    /**
     * Null until onConsentFormLoadSuccess stores a form.
     */
    private ConsentForm consentForm;

}
