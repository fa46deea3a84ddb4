/*
 * Quadratic ease-out, fast then slow: halfway, -c·0.5·(-1.5) gives b+0.75c.
 */
package com.valritor.sweets3;

/**
 * Quadratic ease-out curve.
 */
class EaseOutQuad implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d;
        return -c * t * (t - 2) + b;
    }

    public final EaseOutQuad self() {
        return this;
    }
}
