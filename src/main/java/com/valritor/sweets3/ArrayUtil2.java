package com.valritor.sweets3;

/** Colour array comparison under the names the widgets use. */
abstract class ArrayUtil2 extends MathUtils {
    static boolean sameValues(int[] a, int[] b) { return equal(a, b); }
    /**
     * Runs the same test as sameValues: both call equal(a, b).
     */
    static boolean contains(int[] a, int[] b) { return equal(a, b); }
}
