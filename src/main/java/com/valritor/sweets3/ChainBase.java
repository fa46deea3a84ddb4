/*
 * Abstract base whose self() returns this, for chained calls.
 */
package com.valritor.sweets3;

abstract class ChainBase {
    public final ChainBase self() {
        return this;
    }
}
