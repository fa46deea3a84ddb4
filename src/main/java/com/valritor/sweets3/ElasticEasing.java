package com.valritor.sweets3;

class ElasticEasing implements EasingFunction {
    @Override
    public final float ease(float t, float b, float c, float d) {
        // Returns b at the start and exactly b + c at the end; in between t is the fraction of d.
        if (t == 0) {return b;}
        if ((t /= d) == 1) {return b + c;}
        // period and amplitude live in Easing and are written here, so values set on the first
        // call, e.g. period 300 for d of 1000, persist for later calls.
        if (Easing.period == 0) Easing.period = d * .3f;
        if (Easing.amplitude == 0 || Easing.amplitude < MathUtils.abs(c)) {
            Easing.amplitude = c;
            float s = Easing.period / 4.0f;
            return Easing.amplitude * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (6.2831855f) / Easing.period * Helpers.degToRad) + c + b;
        } else {
            float s = Easing.period / 6.2831855f * (float) (Math.asin(c / Easing.amplitude) * Helpers.radToDeg);
            return Easing.amplitude * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (6.2831855f) / Easing.period * Helpers.degToRad) + c + b;
        }
    }

    public final ElasticEasing self() {
        return this;
    }
}
