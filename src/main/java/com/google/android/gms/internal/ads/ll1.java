/*
 * Checked exception whose message is built only from the given format.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends Exception {
    public ll1(String message, kk1 format) {
        super("Unhandled input format: ".concat(String.valueOf(format)));
    }
}
