/*
 * Cubic ease-out: with t = elapsed/duration − 1, returns begin + range·(t³ + 1), fast at first and
 * slowing into begin + range.
 */
package com.valritor.sweets3;

class EaseOutCubic implements Easing
{


    public EaseOutCubic()
    {
    }


    @Override
    public final float interpolate(float elapsed, float begin, float range, float duration)
    {
        // At elapsed = duration/2, t = −0.5, giving begin + range·0.875.
        float t = elapsed / duration - 1.0F;
        return range * (t * t * t + 1.0F) + begin;
    }


    public final EaseOutCubic asInterpolator()
    {
        return this;
    }


}
