package com.valritor.sweets3;

/** The math statics, under the name the dot trail and puzzles use: a is distance, e is floor. */
abstract class MathUtil extends MathUtils {
    static float a(float x1, float y1, float x2, float y2) { return distance(x1, y1, x2, y2); }
    static int e(float v) { return floor(v); }
    /** A purchase's price, for revenue analytics, which this build leaves out. */
    static void recordAmount(float price) { }
}
