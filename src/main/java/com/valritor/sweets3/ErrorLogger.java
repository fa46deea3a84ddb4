package com.valritor.sweets3;

/**
 * Utility for logging out errors and messages in the program.
 */
abstract class ErrorLogger {

    /**
     * Logs an error message.
     *
     * @param msg = the error message.
     */
    public static void logError(String msg) {
        // Messages are both printed and reported.
        Helpers.print(msg);
        Helpers.reportError(msg);
    }

    /**
     * Does an inequality check on an int assuming it should not be lower
     * than 'detectExcessUnder', else logs an error.
     *
     * @param shouldAbove = under which threshold the program thinks an
     * assumption has been broken.
     * @param detectExcessUnder = number to check against shouldAbove.
     * @param errorMsg = message to append if an error is shown.
     */
    public static void logIfBelow(int shouldAbove,
                                  int detectExcessUnder,
                                  String errorMsg) {
        // Logs only when the first value is strictly lower; equal passes. logIfBelow(3, 5, "x")
        // logs "x 3<5".
        if (shouldAbove < detectExcessUnder) {
            logError(errorMsg + " " + String.valueOf(shouldAbove) +
                    "<" + String.valueOf(detectExcessUnder));
        }
    }

}
