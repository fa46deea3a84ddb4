/*
 * Sine ease-in; radToDeg·degToRad cancels to about 1, so t=d gives cos(π/2)≈0 and b+c.
 */
package com.valritor.sweets3;

class EaseInSine implements Easing {
    public EaseInSine() {
        super();
    }

    @Override
    public final float interpolate(float t, float b, float c, float d) {
        return -c * (float) Math.cos(t / d * 1.5707964f * Helpers.radToDeg * Helpers.degToRad) + c + b;
    }

    public final EaseInSine self() {
        return this;
    }

}
