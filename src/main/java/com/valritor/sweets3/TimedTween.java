/*
 * Action that resizes a tile from its size at start toward endScale times that size over duration,
 * using the Easing2 curve selected by the easing index. onUpdate records the base size and resets
 * elapsed. onEnter advances the clock and applies the eased scale. onExit snaps to the final
 * scale, chains the next action onto the tile and notifies onFinish.
 */
package com.valritor.sweets3;

class TimedTween extends Action {
    float endScaleX = 0.0F;
    float endScaleY = 0.0F;
    int duration = 0;
    ActionListener onFinish = null;
    int easing = 0;
    boolean uniform = false;
    float baseWidth = 0.0F;
    float baseHeight = 0.0F;
    int elapsed = 0;
    boolean flipX = true;
    boolean flipY = true;
    
    @Override
    public final void onEnter(Container2 tile, int delta) {
        this.elapsed += delta;
        // The eased value starts at 1 and changes by endScale-1. At elapsed equal to duration, the
        // curve's end gives 1 + (endScale-1) = endScale.
        float sx = Easing2.ease(this.easing, this.elapsed, 1.0F, this.endScaleX - 1.0F, this.duration);
        // Clamp so the scale never reaches zero or below
        if (sx <= 0.0F) sx = 0.001F;
        // In uniform mode the eased x factor is reused for y, so one curve drives both axes.
        float sy = this.uniform ? sx : Easing2.ease(this.easing, this.elapsed, 1.0F, this.endScaleY - 1.0F, this.duration);
        if (!this.uniform && sy <= 0.0F) sy = 0.001F;
        this.applyScale(tile, sx, sy);
    }
    
    @Override
    public final boolean onExit(Container2 tile, int delta) {
        if (this.elapsed >= this.duration) {
            // Snapping to the exact end scale removes any gap left by the last eased frame.
            this.applyScale(tile, this.endScaleX, this.endScaleY);
            if (this.getNext() != null) {
                // The follow-up action is added to this action's own tile, so chained tweens run
                // in sequence.
                this.getTile().addAction(this.getNext());
            }
            if (this.onFinish != null) {
                this.onFinish.onAction(this, tile);
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void onUpdate(Container2 tile) {
        this.baseWidth = tile.getWidth();
        this.baseHeight = tile.getHeight();
        this.elapsed = 0;
    }
    
    public final TimedTween setup(float targetScale, int dur, ActionListener cb, int ease) {
        super.self();
        this.setupUniform(targetScale, dur, cb, ease);
        return this;
    }
    
    public final void assign(float sx, float sy, int dur, ActionListener cb, int ease) {
        this.endScaleX = sx;
        this.endScaleY = sy;
        this.duration = dur;
        this.onFinish = cb;
        this.easing = ease;
        // uniform is cleared here, so setupUniform must set it after calling assign.
        this.uniform = false;
    }
    
    public final void setupUniform(float s, int dur, ActionListener cb, int ease) {
        this.assign(s, s, dur, cb, ease);
        this.uniform = true;
    }
    
    public final void applyScale(Container2 tile, float sx, float sy) {
        // Sizes are always computed from the width and height captured in onUpdate, not from the
        // current size, so scaling does not compound.
        tile.setSize(this.baseWidth * sx, this.baseHeight * sy, this.flipX, this.flipY);
    }
}
