/*
 * Circular ease-in-out over the two halves of d; at t=d/2 the second branch gets t=-1 and returns
 * exactly b+c/2.
 */
package com.valritor.sweets3;

/**
 * Circular ease-in-out curve.
 */
class EaseInOutCirc implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1) return -c / 2 * ((float) Math.sqrt(1 - t * t) - 1) + b;
        t -= 2;
        return c / 2 * ((float) Math.sqrt(1 - t * t) + 1) + b;
    }

    public final EaseInOutCirc self() {
        return this;
    }
}
