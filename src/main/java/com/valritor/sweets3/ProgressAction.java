/*
 * Timer action that counts elapsed time and fires when the count reaches a target. Each onEnter
 * call adds dt and onUpdate zeroes the count. Once elapsed reaches target, onExit notifies the
 * listener and starts any chained next action on the tile. It then reports itself finished, or
 * restarts from zero when repeating. total is only stored.
 */
package com.valritor.sweets3;

class ProgressAction extends Action {
    int target;
    ActionListener listener;
    int total;
    boolean repeat;
    int elapsed;

    public ProgressAction() {
        super();
        this.target = 0;
        this.listener = null;
        this.total = 0;
        this.repeat = false;
        this.elapsed = 0;
    }

    @Override
    public final void onEnter(Container2 actor, int dt) {
        this.elapsed = this.elapsed + dt;
    }

    @Override
    public final boolean onExit(Container2 actor, int dt) {
        // For example, a target of 100 reached in steps of 30 fires on the fourth step, at 120.
        if (this.elapsed >= this.target) {
            if (this.listener != null) {
                this.listener.onAction(this, actor);
            }
            if (this.getNext() != null) {
                this.getTile().runAction(this.getNext());
            }
            if (!this.repeat) {
                return true;
            }
            this.resetElapsed();
        }
        return false;
    }

    @Override
    public final void onUpdate(Container2 actor) {
        this.elapsed = 0;
    }

    public final ProgressAction create(int target, int total, ActionListener listener, boolean repeat) {
        super.self();
        this.setParams(target, total, listener, repeat);
        return this;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setParams(int target, int total, ActionListener listener, boolean repeat) {
        this.target = target;
        this.listener = listener;
        this.total = total;
        this.repeat = repeat;
    }

    public final void resetElapsed() {
        this.elapsed = 0;
    }

}
