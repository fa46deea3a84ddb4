/*
 * Eases a value out along a quarter sine wave, so the change comes quickly at first and then
 * slows.
 */
package com.valritor.sweets3;

class EaseOutSine implements Easing {

   // Float interpolation.
   @Override
   public final float interpolate(float currentTime, float startValue, float changeInValue, float duration) {
      return (changeInValue * (float) Math.sin((currentTime / duration) * 1.5707964f * Helpers.radToDeg * Helpers.ANGLE_SCALE) + startValue);
   }

   public final EaseOutSine self() {
      return this;
   }

}
