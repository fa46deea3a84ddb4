/*
 * Lifecycle handlers that tie platform callbacks to Game.currentScreen, Game.soundManager and the
 * update rate. update measures scaled elapsed time and advances the screen unless paused. render
 * draws the screen, and Game.paused acts as a redraw request that resume and onResume raise and
 * each drawn frame clears. pause and resume switch the update rate between Game.activeIndex and
 * Game.frame and pause or resume music when asked.
 */
package com.valritor.sweets3;

abstract class GameStateBase extends GameApp {

    boolean paused = false;
    int lastTick = 0;
    boolean resumePending = false;
    float timeScale = 1.0f;
    int idleFrames = 0;

    @Override
    public final int onStop() {
        // With a screen shown, stopping only marks a resume as pending; without one, music stops
        // and the app ends.
        if (Game.currentScreen != null) {
            resumePending = true;
        } else {
            stopSound();
        }
        return 0;
    }

    @Override
    public int destroy() {
        stopSound();
        return 0;
    }

    @Override
    public int create() {
        Platform.setUpdateRate(Game.frame);
        Game.soundManager = new SoundManager().self();
        Game.soundManager.setSoundEnabled(Game.inputHandler.getBoolean("sound_enabled", true));
        Game.soundManager.setMusicEnabled(Game.inputHandler.getBoolean("music_enabled", true));
        Game.soundManager.setSoundVolume(Game.inputHandler.getFloat("sound_volume", 1.0f));
        Game.soundManager.setMusicVolume(Game.inputHandler.getFloat("music_volume", 1.0f));
        // The drag threshold is 1% of the smaller screen side, e.g. 10.8 for a 1080×1920 display.
        Game.dragThreshold = MathUtils.min(Platform.getWidth(), Platform.getHeight()) * 0.01f;
        return 0;
    }

    @Override
    public final int render() {
        Container screen = Game.currentScreen;
        if (screen != null) {
            boolean shouldRender = true;
            // When muted, frames keep drawing only while a redraw is requested or for up to 300
            // frames after the last request; after that drawing stops until Game.paused is set
            // again.
            if (Game.muted) {
                shouldRender = Game.paused || this.idleFrames < 300;
                if (Game.paused) {
                    this.idleFrames = 0;
                } else if (this.idleFrames < 300) {
                    this.idleFrames++;
                }
            }
            if (shouldRender) {
                screen.draw();
                Game.paused = false;
            }
        }
        return 0;
    }

    @Override
    public final int onPause() {
        Container screen = Game.currentScreen;
        if (screen != null) {
            screen.onPause();
        }
        if (Game.resourceLoader != null) {
            for (int i = 0; i < Game.resourceLoader.size(); i++) {
                Game.resourceLoader.get(i).onPause();
            }
        }
        return 0;
    }

    @Override
    public int onResume() {
        // Resetting lastTick keeps the time spent away out of the next elapsed value.
        lastTick = Platform.currentTime();
        resume(true);
        Game.paused = true;
        return 0;
    }

    @Override
    public final int onBackground() {
        pause(true);
        return 0;
    }

    @Override
    public final int update() {
        EventDispatcher.pollAll();
        int now = Platform.currentTime();
        // Elapsed milliseconds are scaled by timeScale, e.g. 16 ms at 0.5 gives 8; lastTick
        // advances even while paused, so paused time is never replayed.
        int elapsed = (int) ((now - lastTick) * timeScale);
        lastTick = now;
        Container screen = Game.currentScreen;
        if (screen != null) {
            screen.isComplete();
        }
        resumePending = false;
        if (paused) {
            return 0;
        }
        if (Game.currentScreen != null) {
            Game.currentScreen.update(elapsed);
        }
        return 0;
    }

    public final GameStateBase initApp() {
        super.start();
        Game.app = this;
        return this;
    }

    public final void stopSound() {
        Game.soundManager.stopMusic();
        Platform.endApp();
    }

    /**
     * Returns the pending-resume flag and clears it only when clear is false.
     */
    public final boolean consumePending(boolean clear) {
        boolean was = resumePending;
        if (!clear) {
            resumePending = false;
        }
        return was;
    }

    public final void pause(boolean muteAudio) {
        if (!paused) {
            Container screen = Game.currentScreen;
            boolean touchable = true;
            if (screen != null) {
                touchable = screen.isTouchable();
            }
            // Pausing is refused while the screen reports it is not touchable; without a screen it
            // always proceeds.
            if (touchable) {
                paused = true;
                if (Game.soundManager != null && muteAudio) {
                    Game.soundManager.syncMusicState();
                    Game.soundManager.pauseMusic();
                }
                Platform.setUpdateRate(Game.activeIndex);
            }
        }
    }

    public final void resume(boolean unmuteAudio) {
        if (paused) {
            Container screen = Game.currentScreen;
            boolean clickable = true;
            if (screen != null) {
                clickable = screen.isClickable();
            }
            if (clickable) {
                paused = false;
                if (Game.soundManager != null && unmuteAudio) {
                    Game.soundManager.resumeMusic();
                }
                Platform.setUpdateRate(Game.frame);
            }
            // A redraw is requested even when the screen blocks resuming.
            Game.paused = true;
        }
    }
}
