/* Stand-in for the Google Mobile Ads SDK: no ad is ever filled. */
package com.google.android.gms.ads;

/** An ad error: a code and a message. */
public class AdError {
    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Code: " + code + " Message: " + message;
    }
}
