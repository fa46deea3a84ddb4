package com.valritor.sweets3;

/** The random source, under the name the letter wheel uses: a float in [0, max). */
abstract class RandomSource extends Rng {
    /**
     * Same as nextFloatBelow; max itself is never returned.
     */
    static float nextFloat(float max) { return nextFloatBelow(max); }
}
