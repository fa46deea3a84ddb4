/*
 * Abstract base whose self returns the same instance for fluent call chains.
 */
package com.valritor.sweets3;

abstract class FluentBase {
   
   // Fluent Self
   public final FluentBase self() {
      return this;
   }
}
