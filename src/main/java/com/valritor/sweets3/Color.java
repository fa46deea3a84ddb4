package com.valritor.sweets3;

/**
 * The named colours (red, green, blue 0-255) and the pill images of the letter tiles.
 * GameBootstrap fills the palette and points each role at one of its colours.
 */
abstract class Color {
    /**
     * Each colour is red, green, blue, 0 to 255; the fields are null until GameBootstrap fills
     * them.
     */
    static int[] sand, cream, brown, green, white, orange, darkOrange;
    static int[] background, foreground, panel, panelColor, textColor, textTint, dialogText, primary, coinText, dialogFill;
    static int[] circleColor, circleShadowColor;
    static String[] pillImages;
}
