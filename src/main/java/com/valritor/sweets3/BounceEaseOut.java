/*
 * Bounce ease-out curve that eases from b toward b + c over duration d in four parabolic segments.
 */
package com.valritor.sweets3;

class BounceEaseOut implements Easing {

    @Override
    public final float interpolate(float t, float b, float c, float d) {

        float s;

        // Normalizes to s = t/d and shifts s to its segment, e.g. s = 0.5 hits the second branch:
        // 7.5625·(0.5 − 0.5455)² + 0.75 ≈ 0.766.
        if ((s = (t /= d)) < (1 / 2.75f)) {
            return c * (7.5625f * s * s) + b;
        } else if (s < (2 / 2.75f)) {
            return c * (7.5625f * (s -= (1.5f / 2.75f)) * s + 0.75f) + b;
        } else if (s < (2.5f / 2.75f)) {
            return c * (7.5625f * (s -= (2.25f / 2.75f)) * s + 0.9375f) + b;
        } else {
            return c * (7.5625f * (s -= (2.625f / 2.75f)) * s + 0.984375f) + b;
        }

    }

    public final BounceEaseOut getInstance() {
        return this;
    }

}
