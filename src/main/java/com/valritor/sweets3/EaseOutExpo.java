/*
 * Exponential ease-out from b toward b + c; at t = d it reaches b + c·(1 − 2^−10), just short of b
 * + c.
 */
package com.valritor.sweets3;

class EaseOutExpo implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return c * (-(float) Math.pow(2, -10 * t / d) + 1) + b;
    }

    public final EaseOutExpo self() {
        return this;
    }
}
