package com.valritor.sweets3;

/** The runtime statics, under the name one list uses; accentColor is the empty "no tint" colour. */
abstract class ArrayUtil extends Helpers {
    /**
     * This is the single shared empty array, so it holds no colour entries.
     */
    static final int[] accentColor = emptyIntArray;
}
