package com.valritor.sweets3;

/**
 * Back ease-in curve: first pulls back by Easing2.overshoot, then runs to the end value.
 */
class EaseInBack implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        float s = Easing2.overshoot;
        t /= d;
        // With overshoot s the value first dips below b, then reaches exactly b + c at t = d.
        return c * t * t * ((s + 1) * t - s) + b;
    }

    public final EaseInBack self() {
        return this;
    }
}
