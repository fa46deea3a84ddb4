package com.valritor.sweets3;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Loads one interstitial ad, holds it until it is shown or fails, and runs every SDK call on the
 * UI handler.
 */
class NetworkAdManager
{
    private String adUnitId;
    private volatile u1.a_2 adHolder;
    private boolean adRequested;
    private ConsentManager consentStatus;

    NetworkAdManager()
    {
        adUnitId = "";
        adRequested = false;
        consentStatus = new ConsentManager();
    }

    void init(String key, String unitId, Listener listener)
    {
        adUnitId = unitId;
        // The SDK initialisation is posted to the UI handler. The key and listener are not used
        // here.
        BBAndroidGame.AndroidGame().GetGameView().post(new Runnable() {

            @Override
            public void run() {
                MobileAds.a(BBAndroidGame.AndroidGame().GetActivity(), new p1.c_2() {
                    @Override
                    public void a(p1.b_2 initStatus) {
                    }
                });
            }
        });
    }

    boolean isAdLoaded()
    {
        // Only a non-null holder counts as loaded. The load callback sets it, and show-completion
        // or failure clears it.
        return adHolder != null;
    }

    void loadAd()
    {
        // Loading waits for the consent helper. Without it, the call only logs and returns.
        if (ConsentManager.instance == null) {
            Log.d("[Monkey NetworkAdManager]", "User messaging platform is not initialized");
            return;
        }
        int status = ConsentManager.instance.getConsentStatus();
        // Only statuses 1 and 3 go on to load. Any other status first asks for consent info and
        // retries this method only when the answer is true.
        if (status != 1 && status != 3) {
            ConsentManager.instance.showConsentForm(new OnResultListener() {
                @Override
                public void onResult(boolean result)
                {
                    if (result) {
                        NetworkAdManager.this.loadAd();
                    }
                }
            });
            return;
        }
        BBAndroidGame.AndroidGame().GetGameView().post(new Runnable() {
            @Override
            public void run()
            {
                // An empty unit id, such as the constructor's default when init was never called,
                // makes this a no-op.
                if (adUnitId.length() > 0) {
                    j1.f_2 request = new j1.f_2.a_2().c();
                    u1.a_2.b(BBAndroidGame.AndroidGame().GetActivity(), adUnitId, request, new u1.b_2() {
                        @Override
                        public void b(Object ad)
                        {
                            onAdLoaded((u1.a_2) ad);
                        }
                        public void onAdLoaded(u1.a_2 ad)
                        {
                            adHolder = ad;
                            adHolder.c(new j1.k_2() {
                                @Override
                                public void b()
								{
                                    // The holder is cleared after the ad is dismissed, so each
                                    // loaded ad is shown at most once.
                                    adHolder = null;
                                }
                                @Override
                                public void c(j1.a_2 error) {
                                    adHolder = null;
                                    Log.d("[Monkey NetworkAdManager]", "Ad failed to show: " + error.toString());
                                }
                            });
                        }
                        @Override
                        public void a(j1.l_2 error)
						{
                            Log.d("[Monkey NetworkAdManager]", "Ad failed to load: " + error.toString());
                            adHolder = null;
                        }
                    });
                }
            }
        });
    }

    void showAd() {
        // Does nothing until an ad has loaded. It does not trigger a load.
        if (adHolder == null) {
            return;
        }
        BBAndroidGame.AndroidGame().GetGameView().post(new Runnable()
        {
            @Override
            public void run()
            {
                // A dismiss or show failure may have cleared the holder since showAd was called.
                if (adHolder != null) {
                    adHolder.e(BBAndroidGame.AndroidGame().GetActivity());
                }
            }
        });
    }
}
