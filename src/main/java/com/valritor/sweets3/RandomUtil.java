package com.valritor.sweets3;

/** The random source, under the name the play screen uses: a float in [0, max). */
abstract class RandomUtil extends Rng {
    /**
     * Identical to RandomSource.nextFloat; both forward to nextFloatBelow.
     */
    static float next(float max) { return nextFloatBelow(max); }
}
