/*
 * Circular ease-in: t=0 gives b, t=d gives b+c, and halfway gives b+0.134c, since sqrt(0.75) is
 * about 0.866.
 */
package com.valritor.sweets3;

class EaseInCirc implements Easing {

   // Float interpolation.
   @Override
   public final float interpolate(float currentTime, float startValue, float changeInValue, float duration) {
      currentTime = (currentTime / duration);
      return (-changeInValue * ((float) Math.sqrt(1.0f - (currentTime * currentTime)) - 1) + startValue);
   }

   public final EaseInCirc self() {
      return this;
   }
}
