/*
 * Cubic ease-in: the value grows with the cube of the elapsed fraction, so it starts slowly.
 */
package com.valritor.sweets3;

class EaseInCubic implements Easing {

   // Float interpolation.
   @Override
   public final float interpolate(float currentTime, float startValue, float changeInValue, float duration) {
      // Example t=5, d=10, b=0, c=100: 0.5 cubed is 0.125, giving 12.5.
      currentTime = (currentTime / duration);
      return (changeInValue * currentTime * currentTime * currentTime + startValue);
   }

   public final EaseInCubic self() {
      return this;
   }
}
