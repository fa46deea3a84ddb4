/* Stand-in for the Play billing service the store talks to (there is no store here): it sells
 * whatever the game asks for, and every purchase ends cancelled unless a test's own call sets pays. */
package com.valritor.sweets3;

class StoreBackend {
    /** Set only by a test's own call: purchases then go through. */
    static boolean pays;

    int result;

    /** Opens the store: each product the game asks for is marked valid. Result 0. */
    final void p(BBProduct[] products) {
        for (BBProduct product : products) {
            product.valid = true;
        }
        result = 0;
    }

    /** Buys a product: 0 when paid, 1 (cancelled by the user) otherwise. */
    final void l(BBProduct product) {
        result = pays && product.valid ? 0 : 1;
    }

    /** Whether a request is still running; requests finish at once. */
    final boolean o() {
        return false;
    }

    /** The result of the last request. */
    final int n() {
        return result;
    }
}
