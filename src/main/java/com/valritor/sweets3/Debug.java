package com.valritor.sweets3;

/** Error logging under the name the action and handler lists use. */
abstract class Debug extends ErrorLogger {
    /**
     * Same as logError, with the message passed on unchanged.
     */
    static void error(String msg) { logError(msg); }
}
