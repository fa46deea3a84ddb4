/*
 * Horizontal slider: a track centred in the container and a target nub whose x maps value 0..1
 * onto minX..maxX. Each isComplete call reads touch 0. A new touch on the nub, with its hit box
 * enlarged by touchRadius, starts a drag; a new touch on the track jumps the value there; and
 * while held, a drag follows the finger's travel from the grab point. On a call that uses no
 * touch, an active drag ends and callback.onResult(this) fires, so the callback must be non-null.
 */
package com.valritor.sweets3;

class Slider extends Container2 implements Completable {
    Callback callback = null;
    float touchRadius = 0;
    Container2 target = null;
    float minX = 0;
    float maxX = 0;
    float value = 0;
    boolean dragging = false;
    float grabX = 0;
    float grabY = 0;
    float targetStartX = 0;
    float targetStartY = 0;

    @Override
    public final boolean isComplete() {

        // a new touch
        if (Input.pressedCount(0) != 0) {

            // are we over the target?
            if (target.hitTest(Input.touchX(0), Input.touchY(0), touchRadius, touchRadius)) {

                dragging = true;
                grabX = Input.touchX(0);
                grabY = Input.touchY(0);
                targetStartX = target.getX();
                targetStartY = target.getY();
                // Only records the grab; the nub moves on later held calls.
                return true;

            } else {
                // get the local position within the scrollbar and make sure it's in range
                Vec2 q = toLocal(Input.touchX(0), Input.touchY(0));
                if (q.x >= minX && q.x <= maxX) {
                    if (q.y >= 0 && q.y <= getHeight()) {

                        // clicked the track, update value based on position
                        setProgress((q.x - minX) / (maxX - minX));
                        return true;

                    }
                }
            }
        } else if (Input.isHeld(0) != 0) {
            if (dragging) {

                // compute the new position of the target based on the drag position
                float x = (MathUtil.clamp(targetStartX + Input.touchX(0) - grabX, minX, maxX) - minX) / (maxX - minX);
                setProgress(x);
                return true;
            }
        }

        // Reached on any call that used no touch; an active drag ends here and reports once.
        if (dragging) {
            dragging = false;
            callback.onResult(this);
        }
        return false;
    }

    public final Slider initButton(float width, float height, Container2 track, Container2 target, int nubType, Callback cb, float extraTouchRadius) {

        super.init();

        callback = cb;
        touchRadius = extraTouchRadius;

        setSize(width, height, true, true);
        this.target = target;

        track.setPosition(width * 0.5f, height * 0.5f);
        addChild(track);
        addChild(target);

        float px = 0;

        // nub type 0 keeps the whole nub inside the track
        if (nubType == 0) {
            px = target.getWidth() * 0.5f;
        }
        minX = track.getLeft() + px;
        // maxX must stay above minX, or the value maths divides by zero.
        maxX = track.getRight() - px;

        // Starts at value 0 with the nub at minX; this needs target and both bounds set first.
        setProgress(0);

        return this;
    }

    public final float getProgress() {
        return value;
    }

    public final void setProgress(float val) {
        // Clamps to 0..1 before moving the nub, so 1.4 becomes 1.
        value = MathUtil.clamp(val, 0, 1);
        target.setPosition(minX + (maxX - minX) * value, getHeight() * 0.5f);
    }

    public final float getValue() {
        return getProgress();
    }

    public final void setValue(float val) {
        setProgress(val);
    }
}
