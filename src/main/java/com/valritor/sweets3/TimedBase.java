/*
 * Abstract base whose self() returns this, for chained calls.
 */
package com.valritor.sweets3;

abstract class TimedBase {
    public final TimedBase self() {
        return this;
    }
}
