/* Stand-in for the Google Mobile Ads SDK: no ad is ever filled. */
package com.google.android.gms.ads.initialization;

/** Listens for the SDK initialisation. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
