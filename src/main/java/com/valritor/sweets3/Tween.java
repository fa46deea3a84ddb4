/*
 * The three hooks split the fade: onUpdate takes the node's current alpha as the start and zeroes
 * the clock, onEnter advances the clock and sets the blended alpha, and onExit reports whether the
 * fade is over. When it is over, onExit snaps to the target, queues the next action and calls the
 * listener. onUpdate has to run before onEnter, or the fade starts from 0.
 */
package com.valritor.sweets3;

/**
 * Fades a node's alpha from its value at start to a target over a duration in seconds.
 */
class Tween extends Action {
    float startAlpha;
    float endAlpha;
    int duration;
    int elapsed;
    ActionListener onFinish;

    public final Tween start(float toAlpha, float seconds, ActionListener cb) {
        super.self();
        this.endAlpha = toAlpha;
        // Seconds become whole milliseconds, truncated, so 0.25 gives 250.
        this.duration = (int) (seconds * 1000);
        this.onFinish = cb;
        return this;
    }

    @Override
    public final void onUpdate(Container2 tile) {
        this.startAlpha = tile.getAlpha();
        this.elapsed = 0;
    }

    @Override
    public final void onEnter(Container2 tile, int delta) {
        this.elapsed += delta;
        // For example, with a duration of 500, 250 elapsed and a fade from 1 to 0, t is 0.5 and
        // alpha is 0.5. A zero duration jumps straight to the end.
        float t = this.duration > 0 ? Math.min(1.0f, (float) this.elapsed / this.duration) : 1.0f;
        tile.setAlpha(this.startAlpha + (this.endAlpha - this.startAlpha) * t, true);
    }

    @Override
    public final boolean onExit(Container2 tile, int delta) {
        // Returning false keeps the action running until the clock reaches the duration.
        if (this.elapsed < this.duration) {
            return false;
        }
        tile.setAlpha(this.endAlpha, true);
        if (this.getNext() != null) {
            this.getTile().addAction(this.getNext());
        }
        if (this.onFinish != null) {
            this.onFinish.onAction(this, tile);
        }
        return true;
    }
}
