package com.valritor.sweets3;

/**
 * Implements an ease-in interpolation function.
 */
class EaseInQuad implements Easing {

    /**
     * Quadratic ease-in interpolation implementation.
     *
     * @param t the current time.
     * @param b the start value.
     * @param c the change in value.
     * @param d the duration.
     * @return a float value representing the interpolated position of the object.
     */
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // t/d maps time to 0..1, then squares it. With t=1, d=2, b=0, c=10 the result is 2.5. A
        // zero d gives Infinity or NaN, not an exception.
        return c * (t /= d) * t + b;
    }

    public final EaseInQuad self() {
        return this;
    }
}
