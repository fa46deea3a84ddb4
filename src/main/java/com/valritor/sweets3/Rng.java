package com.valritor.sweets3;

// Linear congruential pseudo-random number generator.
abstract class Rng {
   
   // internal state
   static int seed = 0;
   
   // get a pseudorandom number in the range [0, 1)
   public static float nextFloat() {
      // Int overflow wraps, which keeps the state in 32 bits.
      seed = (seed * 1664525 + 1013904223 | 0);
      // Keeps 24 bits, so the largest result is 16777215 / 16777216, just below 1.
      int x = ((seed >> 8) & 0xffffff);
      return x / 16777216.0f;
   }
   
   // Pseudo-random number in the range [0, max).
   public static float nextFloatBelow(float max) {
      return (nextFloat() * max);
   }
}
