/*
 * Adds a finished flag and a tick count to CountdownBase; init returns this instance for chaining.
 */
package com.valritor.sweets3;

abstract class Countdown extends CountdownBase {

   boolean finished = false;
   int ticks = 0;

   // Initialize.
   public final Countdown init() {
      super.self();
      return this;
   }
}
