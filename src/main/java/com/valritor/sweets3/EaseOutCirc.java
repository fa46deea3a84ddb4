/*
 * Circular ease-out: c*sqrt(1-(t/d-1)²)+b, giving b at t=0 and b+c at t=d.
 */
package com.valritor.sweets3;

class EaseOutCirc implements Easing {

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return c * (float) Math.sqrt(1 - (t = t / d - 1) * t) + b;
    }

    public final EaseOutCirc getInstance() {
        return this;
    }

}
