/* Stand-in for the Google Mobile Ads SDK: no ad is ever filled. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial ad. Loading one always fails with no fill, so none is ever shown. */
public abstract class InterstitialAd {
    public static void load(android.content.Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always fails at once here. The real SDK loads asynchronously and can succeed.
        callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(android.app.Activity activity);
}
