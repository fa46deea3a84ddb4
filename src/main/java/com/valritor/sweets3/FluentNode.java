/*
 * Abstract base whose self returns the same instance for fluent call chains.
 */
package com.valritor.sweets3;

abstract class FluentNode {
   
   // Fluent Self
   public final FluentNode self() {
      return this;
   }
}
