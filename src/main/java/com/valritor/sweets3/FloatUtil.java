package com.valritor.sweets3;

/** The math statics, under the name the screens use. */
abstract class FloatUtil extends MathUtils {
    /**
     * Passes the url on to Platform.openUrl unchanged.
     */
    static void openUrl(String url) { Platform.openUrl(url); }
}
