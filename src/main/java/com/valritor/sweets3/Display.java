package com.valritor.sweets3;

/**
 * The grey palette and the dialog colours, beside the layout metrics; baseSize() is the content
 * height.
 */
abstract class Display extends LayoutMetrics {
    static int[] white, silver, darkGray, lightGray, charcoal, red, textColor, dialogFrame, accentColor;

    /**
     * Same value as getContentHeight, so sizes derived from it scale with the screen.
     */
    static float baseSize() {
        return getContentHeight();
    }
}
