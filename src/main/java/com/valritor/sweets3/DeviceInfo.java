package com.valritor.sweets3;

/**
 * The device's settings the game adapts to.
 */
abstract class DeviceInfo {
    /** The language code of the device's locale, such as "de". */
    static String getLanguage() {
        // The locale is read on every call, so a change shows up on the next call.
        return java.util.Locale.getDefault().getLanguage();
    }
}
