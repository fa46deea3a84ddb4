package com.valritor.sweets3;

/**
 * Bounce ease-in-out curve: bounce in over the first half, bounce out over the second.
 */
class EaseInOutBounce implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // Each half replays a whole inner curve over d at double speed and halves the result.
        if (t < d / 2) return Easing2.easings[25].interpolate(t * 2, 0, c, d) * .5f + b;
        // The second half is lifted by c/2, so the two halves together span c.
        return Easing2.easings[26].interpolate(t * 2 - d, 0, c, d) * .5f + c * .5f + b;
    }

    public final EaseInOutBounce self() {
        return this;
    }
}
