/*
 * Quadratic ease-in-out in which end is the total change: the result goes from begin to begin +
 * end. Time is scaled so that half the duration is t = 1, so time 50 of 100 gives begin + end / 2.
 */
package com.valritor.sweets3;

class EaseInOutQuad implements Easing
{
          EaseInOutQuad () {}

    @Override public final float interpolate (float time, float begin, float end, float duration) {
        float t = time / (duration / 2.0f);
        float f;
        if (t < 1.0f) {
            f = end / 2.0f * t;
        } else {
            float shifted = t - 1.0f;
            f = -end / 2.0f;
            t = shifted * (shifted - 2.0f) - 1.0f;
        }

        return f * t + begin;
    }
    public final EaseInOutQuad initialize () {
        return this;
    }

}
