/*
 * Quintic ease-out: the value moves fast at first and settles at b+c when t equals d.
 */
package com.valritor.sweets3;

class EaseOutQuint implements Easing {

   // Float interpolation.
   @Override
   public final float interpolate(float currentTime, float startValue, float changeInValue, float duration) {
      // Example t=5, d=10, b=0, c=100: t becomes -0.5, -0.5^5+1 = 0.96875, giving 96.875.
      currentTime = (currentTime / duration)-1;
      return (changeInValue * (currentTime * currentTime * currentTime * currentTime * currentTime + 1) + startValue);
   }

   public final EaseOutQuint self() {
      return this;
   }
}
