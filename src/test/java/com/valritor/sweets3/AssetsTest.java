/*
 * Each test opens the game first so that the activity's assets can be read, then loads a font or
 * an image through the game's own loaders.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fonts and images read from the game's assets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AssetsTest {
    @Test
    public void aFontMeasuresLinesAndTheirHeight() {
        new GameDriver().open();
        // The 35 in the name sets the pixel size.
        TextureRegion font = TextureRegion.load("fonts/roboto/roboto_regular_35_white_combined.txt", false);
        float one = font.measureWidth("WORD");
        assertTrue(one > 35);
        assertTrue(font.measureWidth("WORD\nLONGER WORD") > one);
        // Width is that of the widest line, and W is narrower than WORD, so the width is
        // unchanged.
        assertEquals(one, font.measureWidth("WORD\nW"), 0.01);
        assertTrue(font.measureHeight("A\nB") > font.measureHeight("A"));
    }

    @Test
    public void anImageLoadsFromTheAssetsWithItsSize() {
        new GameDriver().open();
        SpriteSheet star = Game.textureBank.getImage("images/star.png", "", 1, SpriteSheet.filterMode);
        assertEquals(100, star.frameWidth);
        assertEquals(100, star.frameHeight);
        // Loading the same path again returns the same object.
        assertSame(star, Game.textureBank.getImage("images/star.png", "", 1, SpriteSheet.filterMode));
        // A missing file gives null rather than an exception.
        assertNull(Game.textureBank.getImage("images/none.png", "", 1, SpriteSheet.filterMode));
    }
}
