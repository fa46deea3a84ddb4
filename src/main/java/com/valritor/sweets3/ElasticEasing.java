/*
 * Elastic easing from b at t = 0 to b + c at t = d, oscillating along the way with a sine whose
 * swing grows through the first half and decays through the second. Period and amplitude live in
 * static Easing2 fields shared by every call, so earlier calls shape later ones.
 */
package com.valritor.sweets3;

class ElasticEasing implements Easing 
{
    @Override
    public final float interpolate(float t, float b, float c, float d)  
    {
        if(t == 0) {
            return b;
        }
        
        float localTime = t / (d / 2);
        // localTime is 2 exactly when t equals d, so the end value is returned unchanged.
        if(localTime == 2) {
            return (b + c);
        }
        
        float s;
        // Easing2 is shared, so the first call fixes scale for later calls. Example: d=1000
        // gives 450.
        if(Easing2.scale == 0) {
            Easing2.scale = d * .3f * 1.5f;
        }
        
        // The stored amplitude is replaced by c when unset or smaller than |c|, and s becomes a
        // quarter of the period.
        if((Easing2.offset == 0.0f) || (Easing2.offset < MathUtils.abs(c))) {
            Easing2.offset = c;
            s = Easing2.scale / 4.0f;
        }
        else {
            // Otherwise the phase shift comes from asin(c / amplitude) in degrees, since the sine
            // calls below convert back with degToRad.
            s = Easing2.scale / 6.2831855f * (float)(Math.asin(c / Easing2.offset) * Helpers.radToDeg);
        }
        
        // First half (t below d/2): the swing grows as 2^(10·(localTime − 1)) and is halved and
        // negated around b.
        if(localTime < 1) {
            localTime -= 1;
            return (-.5f * (Easing2.offset * (float)Math.pow(2, 10.0f * localTime) * (float)Math.sin((localTime * d - s) * 6.2831855f / Easing2.scale * Helpers.degToRad)) + b);
        }
        
        // Second half: the swing decays as 2^(−10·(localTime − 1)) around the end value b + c.
        localTime -= 1;
        return (Easing2.offset * (float)Math.pow(2, -10.0f * localTime) * (float)Math.sin((localTime * d - s) * 6.2831855f / Easing2.scale * Helpers.degToRad) * .5f + c + b);
    }
    
    final public ElasticEasing self() 
    {
        return this;
    }
}
