package com.valritor.sweets3;

/** The math statics, under the name the widgets, the wheel and the puzzles use. */
abstract class MathUtil extends MathUtils {
    /** A purchase's price, for revenue analytics, which this build leaves out. */
    static void recordAmount(float price) { }
}
