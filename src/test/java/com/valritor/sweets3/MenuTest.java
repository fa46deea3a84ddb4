/*
 * Robolectric tests that drive the app through GameDriver on a 360 by 640 dp screen. They cover
 * picking a language, setting the music volume by dragging the settings slider, and whether both
 * survive a restart on the same saved data. Each test opens the app and chooses a language, which
 * leaves MenuScreen as the current screen.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The language picker, the main menu, the settings dialog and the saved progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MenuTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    final GameDriver game = new GameDriver();

    @Test
    public void aChosenLanguageAndTheCoinsAreSavedAndRestored() {
        game.open().chooseLanguage(5);
        assertTrue(Game.currentScreen instanceof MenuScreen);
        assertEquals(5, Game.languageIndex);
        // Index 5 labels the play button "SPIEL", so the menu's text follows the chosen index.
        assertEquals("SPIEL", Constants.playLabels[Game.languageIndex]);
        LevelStore.addCoins(7);
        int coins = LevelStore.getCoins();
        // Coins are saved explicitly before the restart; the check afterwards reads what the new
        // activity loaded.
        LevelStore.saveData();
        game.restart();
        assertTrue(Game.currentScreen instanceof MenuScreen);
        assertEquals(5, Game.languageIndex);
        assertEquals(coins, LevelStore.getCoins());
        // The globe button on the restored menu leads back to the language picker.
        game.tap(((MenuScreen) Game.currentScreen).globeButton);
        assertTrue(Game.currentScreen instanceof LanguageSelectScreen);
    }

    @Test
    public void aVolumeSetInTheDialogActsOnTheMusicAndIsSavedAndReadBack() {
        game.open().chooseLanguage(0);
        MenuScreen menu = (MenuScreen) Game.currentScreen;
        game.tap(menu.settingsButton);
        Slider music = menu.settingsDialog.musicButton;
        assertTrue(menu.settingsDialog.isVisible());
        // A drag to -0.5 of the width puts the knob past the track's left end and turns the music
        // off. A drag to 0.3 turns it on with a volume between 0.05 and 0.6, which must match the
        // player's left channel.
        slide(music, -0.5f);
        assertFalse(Game.soundManager.isMusicEnabled());
        slide(music, 0.3f);
        assertTrue(Audio.backend.music != null && Audio.backend.music.isPlaying());
        float volume = Game.soundManager.getMusicVolume();
        assertTrue(volume > 0.05f && volume < 0.6f);
        assertEquals(volume, shadowOf(Audio.backend.music).getLeftVolume(), 0.01);
        game.restart();
        assertEquals(volume, Game.soundManager.getMusicVolume(), 0.01);
        // Only the music slider was moved, so the sound volume stays near 1.
        assertEquals(1, Game.soundManager.getSoundVolume(), 0.05);
    }

    /**
     * Drags the knob from its centre to the given fraction of the slider's width, keeping the
     * knob's y. The frames between events let the game handle each touch, and five frames after
     * release let it settle.
     */
    void slide(Slider slider, float fraction) {
        Vec2 knob = slider.target.toWorld(slider.target.getWidth() * 0.5f, slider.target.getHeight() * 0.5f);
        Vec2 to = slider.toWorld(slider.getWidth() * fraction, slider.getHeight() * 0.5f);
        game.touch(MotionEvent.ACTION_DOWN, knob.x, knob.y);
        game.frames(2);
        game.touch(MotionEvent.ACTION_MOVE, to.x, knob.y);
        game.frames(2);
        game.touch(MotionEvent.ACTION_UP, to.x, knob.y);
        game.frames(5);
    }

    @Test
    public void aDisabledLanguageChangesNothing() {
        // The picker shows five languages and 4 is the one left out; choosing it leaves both the
        // current index and the saved value "l" at 1.
        game.open().chooseLanguage(1);
        LevelStore.selectLanguage(4);
        assertEquals(1, Game.languageIndex);
        assertEquals(1, LevelStore.session.getInt("l", -1));
    }
}
