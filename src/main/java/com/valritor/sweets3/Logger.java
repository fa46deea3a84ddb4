package com.valritor.sweets3;

/** Error logging under the names some lists use. */
abstract class Logger extends ErrorLogger {
    /**
     * error and log differ only in name; both go to logError.
     */
    static void error(String msg) { logError(msg); }
    static void log(String msg) { logError(msg); }
}
