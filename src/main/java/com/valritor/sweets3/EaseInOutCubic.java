/*
 * Cubic ease-in-out; at t=d/2, t becomes 1, takes the second branch and yields b+c/2.
 */
package com.valritor.sweets3;

/**
 * Cubic ease-in-out curve.
 */
class EaseInOutCubic implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1) return c / 2 * t * t * t + b;
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }

    public final EaseInOutCubic self() {
        return this;
    }
}
