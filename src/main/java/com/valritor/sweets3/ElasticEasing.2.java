package com.valritor.sweets3;

class ElasticEasing implements Interpolator 
{
    @Override
    public final float interpolate(float t, float b, float c, float d)  
    {
        if(t == 0) {
            return b;
        }
        
        // localTime runs from 0 to 2 across the duration.
        float localTime = t / (d / 2);
        if(localTime == 2) {
            return (b + c);
        }
        
        float s;
        // EasingParams is shared, so the first call fixes scale for later calls. Example: d=1000
        // gives 450.
        if(EasingParams.scale == 0) {
            EasingParams.scale = d * .3f * 1.5f;
        }
        
        // offset is stored in shared state too, and grows to c when it is smaller than |c|.
        if((EasingParams.offset == 0.0f) || (EasingParams.offset < MathUtils.abs(c))) {
            EasingParams.offset = c;
            s = EasingParams.scale / 4.0f;
        }
        else {
            s = EasingParams.scale / 6.2831855f * (float)(Math.asin(c / EasingParams.offset) * Helpers.radToDeg);
        }
        
        if(localTime < 1) {
            localTime -= 1;
            return (-.5f * (EasingParams.offset * (float)Math.pow(2, 10.0f * localTime) * (float)Math.sin((localTime * d - s) * 6.2831855f / EasingParams.scale * Helpers.degToRad)) + b);
        }
        
        localTime -= 1;
        return (EasingParams.offset * (float)Math.pow(2, -10.0f * localTime) * (float)Math.sin((localTime * d - s) * 6.2831855f / EasingParams.scale * Helpers.degToRad) * .5f + c + b);
    }
    
    final public ElasticEasing self() 
    {
        return this;
    }
}
