/*
 * Mutable 2D point with float coordinates starting at zero; self() returns this.
 */
package com.valritor.sweets3;

class Point2 {
    float x = 0;
    float y = 0;

    public final Point2 self() {
        return this;
    }
}
