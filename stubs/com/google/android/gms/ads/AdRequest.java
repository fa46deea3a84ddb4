/* Stand-in for the Google Mobile Ads SDK: no ad is ever filled. */
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {
    /** Builds a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
