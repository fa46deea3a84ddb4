package com.valritor.sweets3;

/**
 * Mutable int holder; setValue returns the holder for chaining.
 */
class Counter {

   int value;

   Counter() {
      value = 0;
   }

   // Set the counter value.
   public final Counter setValue(int value) {
      this.value = value;
      return this;
   }

   // Return the current counter value.
   public final int getValue() {
      return value;
   }

   // String conversion of the value.
   public final String asString() {
      String result = String.valueOf(this.value);
      return result;
   }
}
