package com.valritor.sweets3;

abstract class Tuning {

    /**
     * Shared static scale; it stays 0.0 until some code assigns it.
     */
    static float scale;
}
