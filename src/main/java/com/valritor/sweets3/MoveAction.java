package com.valritor.sweets3;

/**
 * Moves a node from where it stands at start to a position over a duration in milliseconds, along
 * an easing curve of the table; a delay in milliseconds may come first (negative is none).
 */
class MoveAction extends Action {
    float toX, toY, fromX, fromY;
    int duration, easing, delay, elapsed;
    ActionListener onFinish;

    public final MoveAction setup(float x, float y, int ms, ActionListener cb, int ease, int delayMs) {
        super.self();
        toX = x;
        toY = y;
        duration = ms;
        onFinish = cb;
        easing = ease;
        // Negative delays become 0.
        delay = Math.max(0, delayMs);
        return this;
    }

    @Override
    public final void onUpdate(Container2 tile) {
        // The start point is read when the action begins, so the move starts from wherever the
        // node stands then, not where it stood at setup.
        fromX = tile.getX();
        fromY = tile.getY();
        // elapsed starts below zero by the delay, and the node only moves once it passes 0.
        // Example: a 200 ms delay with 16 ms frames first moves the node on the 13th frame.
        elapsed = -delay;
    }

    @Override
    public final void onEnter(Container2 tile, int delta) {
        elapsed += delta;
        if (elapsed > 0) {
            // Capped at the duration so a long frame never carries the curve past the target.
            int t = Math.min(elapsed, duration);
            tile.setPosition(Easing2.ease(easing, t, fromX, toX - fromX, duration), Easing2.ease(easing, t, fromY, toY - fromY, duration));
        }
    }

    @Override
    public final boolean onExit(Container2 tile, int delta) {
        if (elapsed < duration) {
            return false;
        }
        // The node snaps to the exact target, then the next action is chained before the listener
        // is told.
        tile.setPosition(toX, toY);
        if (getNext() != null) {
            getTile().addAction(getNext());
        }
        if (onFinish != null) {
            onFinish.onAction(this, tile);
        }
        return true;
    }
}
