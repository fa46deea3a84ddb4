package com.valritor.sweets3;

/**
 * The level map screen: the map of level tiles, scrolled so the latest unlocked level is in view.
 * Dragging scrolls it, a tap without a drag starts the tapped level, back returns to the menu.
 */
class LevelMapScreen extends Container {
    LevelMap map;
    float grabY, startY;
    boolean pressed, dragged;

    /**
     * Builds the map and scrolls it once; the first frame already shows the latest unlocked tile.
     */
    public final LevelMapScreen setupScreen() {
        super.init();
        map = new LevelMap().build();
        map.setPivot(0.0f, 0.0f);
        // Puts the current tile at mid-screen. Example: height 800 and tile y 1500 give 400 - 1500
        // = -1100 before clamping. With no current tile the map starts at its top.
        float y = map.currentTile == null ? 0 : getHeight() * 0.5f - map.currentTile.getY();
        map.setPosition(0.0f, clampScroll(y));
        addChild(map);
        return this;
    }

    /** Keeps the map covering the screen. */
    final float clampScroll(float y) {
        // A map shorter than the screen makes both bounds 0, so it stays pinned at the top.
        // Example: screen 800 and map 2000 allow y from -1200 to 0.
        return MathUtils.clamp(y, Math.min(0, getHeight() - map.getHeight()), 0);
    }

    @Override
    public boolean isComplete() {
        if (super.isComplete()) {
            return true;
        }
        if (Input.keyHit(27) != 0 || Input.joyHit(6, 0) != 0 || Game.app.consumePending(false)) {
            Game.setScreen(new MenuScreen().build(), true, true);
            return true;
        }
        if (Input.touchHit(0) != 0) {
            pressed = true;
            dragged = false;
            grabY = Input.touchY(0);
            startY = map.getY();
        } else if (pressed && Input.touchDown(0) != 0) {
            float dy = Input.touchY(0) - grabY;
            // Once past the threshold the gesture stays a drag until release, even if the finger
            // comes back near where it started.
            dragged = dragged || Math.abs(dy) > Game.dragThreshold;
            if (dragged) {
                map.setPosition(0.0f, clampScroll(startY + dy));
            }
        } else if (pressed) {
            pressed = false;
            if (!dragged) {
                map.onTouch(Input.touchX(0), Input.touchY(0));
            }
        }
        // True only while a touch is held; the release frame returns false.
        return pressed;
    }
}
