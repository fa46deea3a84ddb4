/*
 * Sine ease-in-out: t=d/2 gives cos(π/2)=0, so b+c/2; t=d gives b+c.
 */
package com.valritor.sweets3;

/**
 * Sine ease-in-out curve.
 */
class EaseInOutSine implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return -c / 2 * ((float) Math.cos(Math.PI * t / d) - 1) + b;
    }

    public final EaseInOutSine self() {
        return this;
    }
}
