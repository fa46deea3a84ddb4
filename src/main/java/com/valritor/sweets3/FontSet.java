package com.valritor.sweets3;

/**
 * The two text fonts of the chosen language: regular for body text, heavy for titles, numbers
 * and buttons. GameStarter.loadFonts fills them.
 */
abstract class FontSet {
    /**
     * Labels read these when they are built, so the fonts must be loaded first.
     */
    static TextureRegion regular;
    static TextureRegion heavy;
}
