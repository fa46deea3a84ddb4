/*
 * Quartic ease-out: halfway, t becomes -0.5 and its fourth power 0.0625, so the result is
 * b+0.9375c.
 */
package com.valritor.sweets3;

/**
 * Quartic ease-out curve.
 */
class EaseOutQuart implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t = t / d - 1;
        return -c * (t * t * t * t - 1) + b;
    }

    public final EaseOutQuart self() {
        return this;
    }
}
