/*
 * Elastic ease-in with exact ends: b at t=0, b+c at t=d.
 */
package com.valritor.sweets3;

/**
 * Elastic ease-in curve, with the shared period (Easing2.scale) and amplitude (Easing2.offset).
 */
class EaseInElastic implements Easing {
    @Override
    public final float interpolate(float t, float b, float c, float d) {
        if (t == 0) return b;
        if ((t /= d) == 1) return b + c;
        // A scale of 0 means a period of 0.3·d; the shared values are read here, never written.
        float p = Easing2.scale == 0 ? d * .3f : Easing2.scale;
        float a = Easing2.offset;
        float s;
        // An amplitude of 0 or under |c| falls back to c, with phase p/4.
        if (a == 0 || a < MathUtils.abs(c)) {
            a = c;
            s = p / 4;
        } else {
            s = p / 6.2831855f * (float) Math.asin(c / a);
        }
        t -= 1;
        return -(a * (float) Math.pow(2, 10 * t) * (float) Math.sin((t * d - s) * 6.2831855f / p)) + b;
    }

    public final EaseInElastic self() {
        return this;
    }
}
