/*
 * Exponential ease-in returning b + c·2^(10(t/d−1)), which is b + c/1024 at t=0 and b + c at t=d.
 */
package com.valritor.sweets3;

class EaseInExpo implements Easing {

    @Override
    public final float interpolate(float t, float b, float c, float d
    ) {
        return c * (float) Math.pow(2.0, ((t / d) - 1.0f) * 10.0f) + b;
    }

    public final EaseInExpo init() {
        return this;
    }
}
