package com.valritor.sweets3;

/**
 * Implements an ease-in quartic interpolation formula - like ease-in but in the 4th
 * power.
 */
class EaseInQuart implements Easing {

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // The normalised time is raised to the fourth power: halfway through gives 1/16 of the
        // change.
        return c * (t /= d) * t * t * t + b;
    }

    public final EaseInQuart self() { return this; }
}
