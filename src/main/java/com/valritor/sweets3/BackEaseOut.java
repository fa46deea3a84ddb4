/*
 * Back ease-out: goes from startingValue at time 0 to startingValue plus valueChange at duration,
 * bending past the end by Easing2.overshoot.
 */
package com.valritor.sweets3;

class BackEaseOut implements Easing {
    
    public final BackEaseOut self() { return this; }
    
    @Override
    public final float interpolate(float timePassed, float startingValue, float valueChange, float duration) {
        float s = Easing2.overshoot;
        return valueChange*((timePassed=timePassed/duration-1)*timePassed*((s+1)*timePassed + s) + 1) + startingValue;
    }

}
