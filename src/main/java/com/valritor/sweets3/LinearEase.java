package com.valritor.sweets3;

/**
 * Linear curve: equal steps from b to b + c.
 */
class LinearEase implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // At t = d this gives b + c. Example: t 250 of d 500, with b 0 and c 100, gives 50.
        return c * t / d + b;
    }

    public final LinearEase self() {
        return this;
    }
}
