/*
 * Robolectric tests of how the activity starts and runs. On first run the picker shows five
 * languages and none is chosen yet. Back on the root screen finishes the activity. Losing focus
 * pauses the game and its music and sets sizeIndex to activeIndex, and regaining focus restores 30
 * and resumes both. A touch reaches Input as a hit for a single update.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start, the frame loop, focus, back and touches, driven as the phone drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {
    final GameDriver game = new GameDriver();

    @Test
    public void firstRunShowsTheLanguagePicker() {
        game.open();
        LanguageSelectScreen picker = (LanguageSelectScreen) Game.currentScreen;
        assertEquals(5, picker.buttons.size());
        assertTrue(Game.languageIndex < 0);
    }

    @Test
    public void backOnTheRootScreenFinishesTheActivity() {
        game.open();
        game.activity().onBackPressed();
        game.frames(2);
        assertTrue(game.activity().isFinishing());
    }

    @Test
    public void focusLossPausesTheGameAndItsMusicAndFocusResumes() {
        game.open().chooseLanguage(0);
        assertEquals(30, Platform.sizeIndex);
        assertTrue(Audio.backend.music.isPlaying());
        game.activity().onWindowFocusChanged(false);
        assertEquals(Game.activeIndex, Platform.sizeIndex);
        assertTrue(Game.app.paused);
        assertFalse(Audio.backend.music.isPlaying());
        game.activity().onWindowFocusChanged(true);
        assertEquals(30, Platform.sizeIndex);
        assertFalse(Game.app.paused);
        assertTrue(Audio.backend.music.isPlaying());
    }

    @Test
    public void aTouchReachesInputForOneUpdate() {
        game.open();
        game.touch(MotionEvent.ACTION_DOWN, 40, 50);
        assertEquals(1, Input.touchHit(0));
        assertEquals(40, Input.touchX(0), 0.01);
        // Once this call has run, touchHit reads 0 while touchDown stays 1 until the up event.
        Platform.delegate.back();
        assertEquals(0, Input.touchHit(0));
        assertEquals(1, Input.touchDown(0));
        game.touch(MotionEvent.ACTION_UP, 40, 50);
        assertEquals(0, Input.touchDown(0));
    }
}
