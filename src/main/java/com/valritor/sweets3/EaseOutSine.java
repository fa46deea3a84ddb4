package com.valritor.sweets3;

class EaseOutSine implements Easing {
    public EaseOutSine() {
        super();
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        // Quarter turn in radians, converted to degrees and back, gives cos(t/d * pi/2); the
        // result runs from b at t=0 to b + c at t=d.
        return -c * (float) Math.cos(t / d * 1.5707964f * 57.29578f * Helpers.degToRad) + c + b;
    }

    public final EaseOutSine self() {
        return this;
    }

}
