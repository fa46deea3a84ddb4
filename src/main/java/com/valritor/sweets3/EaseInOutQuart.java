/*
 * Quartic ease-in-out in which end is the total change. At half the duration t = 1 and the result
 * is begin + end / 2; at the full duration, shifted is 0 and the result is begin + end.
 */
package com.valritor.sweets3;

class EaseInOutQuart implements Easing
{
        EaseInOutQuart () {}

    public final EaseInOutQuart initialize () {
        return this;
    }
    @Override public final float interpolate (float time, float begin, float end, float duration) {
        float t = time / (duration / 2.0f);
        float f;
        if (t < 1.0f) {
            f = end / 2.0f * t * t * t * t;
        } else {
            float shifted = t - 2.0f;
            f = -end / 2.0f * (shifted * shifted * shifted * shifted - 2.0f);
        }

        return f + begin;
    }


}
