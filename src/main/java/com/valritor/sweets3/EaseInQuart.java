package com.valritor.sweets3;

class EaseInQuart implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        t /= d;
        // Despite the name, this is t to the fifth power.
        return c * t * t * t * t * t + b;
    }
    public final EaseInQuart self() {
        return this;
    }
}
