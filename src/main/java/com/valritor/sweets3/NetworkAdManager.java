/*
 * Wraps the Google Mobile Ads interstitial flow. init stores the ad unit id and starts the SDK
 * from a runnable posted to the game view. loadAd requires a consent status of 1 or 3, otherwise
 * it shows the consent form and retries after a true result; it then requests an interstitial and
 * keeps it in adHolder. showAd displays a held ad, and the SDK callbacks clear adHolder after
 * dismissal or a failed show, so isAdLoaded reports false again and the next caller must load
 * anew.
 */
package com.valritor.sweets3;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class NetworkAdManager
{
    private String adUnitId;
    /**
     * Written inside SDK callbacks and read by isAdLoaded from game code; volatile makes each
     * write visible to reads on other threads.
     */
    private volatile InterstitialAd adHolder;
    private boolean adRequested;
    private ConsentManager consentStatus;

    NetworkAdManager()
    {
        adUnitId = "";
        adRequested = false;
        consentStatus = new ConsentManager();
    }

    /**
     * unitId is stored at once, while MobileAds.initialize runs later from the posted runnable;
     * the empty completion callback means nothing waits for initialization to finish.
     */
    void init(String key, String unitId, Listener listener)
    {
        adUnitId = unitId;
        BBAndroidGame.AndroidGame().GetGameView().post(new Runnable() {

            @Override
            public void run() {
                MobileAds.initialize(BBAndroidGame.AndroidGame().GetActivity(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initStatus) {
                    }
                });
            }
        });
    }

    /**
     * True only between a successful load and a dismissal or failed show.
     */
    boolean isAdLoaded()
    {
        return adHolder != null;
    }

    void loadAd()
    {
        // Without a consent manager nothing is requested and no retry is scheduled;
        // GameScene.loadBoard simply calls again on a later board.
        if (ConsentManager.instance == null) {
            Log.d("[Monkey NetworkAdManager]", "User messaging platform is not initialized");
            return;
        }
        int status = ConsentManager.instance.getConsentStatus();
        if (status != 1 && status != 3) {
            // A false result ends the attempt; a true one calls loadAd again, which rechecks the
            // status.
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
                // An empty unit id, as before init, skips the request silently.
                if (adUnitId.length() > 0) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(BBAndroidGame.AndroidGame().GetActivity(), adUnitId, request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad)
                        {
                            // The callback is attached before the ad can be shown, so either way a
                            // shown ad ends clears the holder; a failed load leaves it null too.
                            adHolder = ad;
                            adHolder.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent()
								{
                                    adHolder = null;
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError error) {
                                    adHolder = null;
                                    Log.d("[Monkey NetworkAdManager]", "Ad failed to show: " + error.toString());
                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError error)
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
        // Does nothing with no ad held; GameScene.loadBoard checks isAdLoaded first and calls
        // loadAd otherwise.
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
                    adHolder.show(BBAndroidGame.AndroidGame().GetActivity());
                }
            }
        });
    }
}
