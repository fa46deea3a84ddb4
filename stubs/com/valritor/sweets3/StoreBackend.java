/* Stand-in for the Play billing service the store talks to (there is no store here): it knows the
 * game's four coin packs, and every purchase ends cancelled unless a test's own call sets pays. */
package com.valritor.sweets3;

import java.util.HashMap;
import java.util.Map;

class StoreBackend {
    /** Set only by a test's own call: purchases then go through. */
    static boolean pays;

    static final Map<String, String> prices = new HashMap<>();

    static {
        prices.put("com.valritor.sweets3.some", "1.99");
        prices.put("com.valritor.sweets3.more", "4.99");
        prices.put("com.valritor.sweets3.many", "9.99");
        prices.put("com.valritor.sweets3.fortune", "19.99");
    }

    int result;

    /** Opens the store: each product it sells is marked valid and gets its price. Result 0. */
    final void p(BBProduct[] products) {
        for (BBProduct product : products) {
            product.valid = prices.containsKey(product.identifier);
            product.price = prices.get(product.identifier);
            product.title = product.identifier;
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
