/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package com.google.android.gms.ads;

public class MobileAds {
    /** Initialises the SDK and reports its status to the listener. */
    public static void a(android.content.Context context, p1.c_2 listener) {
        listener.a(new p1.b_2());
    }
}
