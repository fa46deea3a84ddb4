/* Stand-in for the Google Mobile Ads SDK: no ad is ever filled. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initialises the SDK and reports its status to the listener. */
    public static void initialize(android.content.Context context, OnInitializationCompleteListener listener) {
        // Calls back at once with an empty status, unlike the SDK, which calls back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
