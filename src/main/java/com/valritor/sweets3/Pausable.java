/*
 * Abstract base holding a paused flag and a count; init returns this instance.
 */
package com.valritor.sweets3;

abstract class Pausable extends SelfReturning {
   boolean paused = false;
   int count = 0;
   
   // Initialize.
   public final Pausable init() {
      super.self();
      return this;
   }
}
