package com.valritor.sweets3;

class EaseOutElastic implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // Returns b at the start and exactly b + c at the end; in between t is the fraction of d.
        if (t == 0) {return b;}
        if ((t /= d) == 1) {return b + c;}
        // period (scale) and amplitude (offset) live in Easing2 and are written here, so values set on the first
        // call, e.g. period 300 for d of 1000, persist for later calls.
        if (Easing2.scale == 0) Easing2.scale = d * .3f;
        // A stored amplitude of at least |c| is kept, so a later, smaller c still swings with the
        // earlier, larger amplitude; otherwise c replaces it.
        if (Easing2.offset == 0 || Easing2.offset < MathUtils.abs(c)) {
            Easing2.offset = c;
            float s = Easing2.scale / 4.0f;
            return Easing2.offset * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (6.2831855f) / Easing2.scale * Helpers.degToRad) + c + b;
        } else {
            // The phase shift comes from asin(c / offset), so a larger stored offset gives a
            // smaller shift.
            float s = Easing2.scale / 6.2831855f * (float) (Math.asin(c / Easing2.offset) * Helpers.radToDeg);
            return Easing2.offset * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (6.2831855f) / Easing2.scale * Helpers.degToRad) + c + b;
        }
    }

    public final EaseOutElastic self() {
        return this;
    }
}
