/*
 * Quintic ease-in: halfway through, t/d is 0.5, giving b+c/32.
 */
package com.valritor.sweets3;

class EaseInQuint implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d;
        return c * t * t * t * t * t + b;
    }
    public final EaseInQuint self() {
        return this;
    }
}
