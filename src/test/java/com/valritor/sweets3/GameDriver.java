package com.valritor.sweets3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the phone's part for the tests: builds MonkeyGame, drives its frames, touches it. */
class GameDriver {
    ActivityController<MonkeyGame> controller;

    /**
     * Builds the activity through create, start and resume, then calls the surface callbacks
     * directly with null GL objects, so the renderer must not use them. The thirty frames after
     * that come to about a second.
     */
    GameDriver open() {
        // The device's decoder: every source the game opens is a four-second track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        controller = Robolectric.buildActivity(MonkeyGame.class).setup();
        MonkeyGame game = controller.get();
        // The surface size is the view's own laid-out size, so the game's layout follows the
        // test's screen qualifiers.
        game.game.onSurfaceCreated(null, null);
        game.game.onSurfaceChanged(null, game.view.getWidth(), game.view.getHeight());
        return frames(30);
    }

    GameDriver restart() {
        // Only the activity is torn down. This test's saved preferences stay, and open reads them
        // back, as a relaunch would.
        controller.pause().stop().destroy();
        return open();
    }

    MonkeyGame activity() {
        return controller.get();
    }

    /**
     * Each frame first lets 33 ms of main-looper time pass, about 30 frames a second, so posted
     * handlers fall due. Then one frame is drawn. For example, 30 frames come to 990 ms. Drawing
     * stops once the activity is finishing.
     */
    GameDriver frames(int count) {
        for (int i = 0; i < count && !activity().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            activity().game.onDrawFrame(null);
        }
        return this;
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity().view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the centre of a node. */
    GameDriver tap(Container2 node) {
        Vec2 at = node.toWorld(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
        return tap(at.x, at.y);
    }

    /** Taps a point, then lets a third of a second pass. */
    GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(10);
    }

    /** Taps the language button with this index on the picker. */
    GameDriver chooseLanguage(int index) {
        // Throws ClassCastException unless the picker is the current screen. Buttons are labelled
        // with their language index.
        LanguageSelectScreen picker = (LanguageSelectScreen) Game.currentScreen;
        for (int i = 0; i < picker.buttons.size(); i++) {
            if (picker.buttons.get(i).label.equals(String.valueOf(index))) {
                return tap(picker.buttons.get(i));
            }
        }
        throw new AssertionError("no button for language " + index);
    }

    /** Drags across the wheel's tiles that spell the word, then lets a second pass. */
    GameDriver drag(String word) {
        WordLevel wheel = ((GameScene) Game.currentScreen).wheel;
        java.util.List<LetterTile> used = new java.util.ArrayList<>();
        for (int c = 0; c < word.length(); c++) {
            for (int i = 0; i < wheel.tiles.size(); i++) {
                LetterTile tile = wheel.tiles.get(i);
                // Each letter takes the first unused tile that shows it, so a repeated letter uses
                // a second tile. A letter with no free tile is passed over.
                if (!used.contains(tile) && tile.getLetter().equals(word.substring(c, c + 1))) {
                    used.add(tile);
                    Vec2 at = tile.toWorld(tile.getWidth() * 0.5f, tile.getHeight() * 0.5f);
                    // The first letter presses and the rest move, so the whole word is one
                    // gesture, released on the last tile.
                    touch(c == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at.x, at.y);
                    frames(2);
                    if (c == word.length() - 1) {
                        touch(MotionEvent.ACTION_UP, at.x, at.y);
                    }
                    break;
                }
            }
        }
        return frames(30);
    }
}
