package com.valritor.sweets3;

/**
 * Bounce ease-in curve: the bounce ease-out curve run backwards.
 */
class EaseInBounce implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // Relies on index 26 being bounce ease-out, which is mirrored in both time and value.
        return c - Easing2.easings[26].interpolate(d - t, 0, c, d) + b;
    }

    public final EaseInBounce self() {
        return this;
    }
}
