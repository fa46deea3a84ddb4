/*
 * Scrolls a strip of equally sized tiles along one axis by touch, clipping its drawing to its own
 * stage rectangle. Each frame, isComplete reads touch 0. A press inside starts tracking. Dragging
 * past the threshold moves the inner content container through scrollTo, which clamps it between
 * minOffset and maxOffset. On release, the code either starts a fling with the shared Movement
 * action or reports a tap on the child under the finger to the listener. init must run first,
 * since it creates the content container and the Movement that every other method uses.
 */
package com.valritor.sweets3;

class DragScroller extends Container2 implements Completable, ActionListener {
    boolean vertical = false;
    int listId = 0;
    TweenListener listener = null;
    /**
     * Extra clip margins in stage pixels, in this order: left, right, top, bottom. Index 0 and 2
     * are subtracted from the top-left corner, and index 1 and 3 are added to the bottom-right
     * corner.
     */
    float[] margins = {0.0F, 0.0F, 0.0F, 0.0F};
    int clipX = 0;
    int clipY = 0;
    int clipW = 0;
    int clipH = 0;
    Container2 content = null;
    Movement scroller = null;
    /**
     * Minimum release speed, in pixels per second, that counts as a fling. init sets it to 5% of
     * the screen diagonal, about 110 on a 1080x1920 screen.
     */
    float flingVelocity = 0.0F;
    Children children = new Children().init();
    float minPadding = 0.0F;
    /**
     * Allowed range for the content offset on the scroll axis. scrollTo and the fling limits keep
     * the offset inside [minOffset, maxOffset].
     */
    float maxOffset = 0.0F;
    float minOffset = 0.0F;
    Container2 arrowStart = null;
    Container2 arrowEnd = null;
    boolean enabled = true;
    boolean dragging = false;
    float downX = 0.0F;
    float downY = 0.0F;
    int downTime = 0;
    float lastX = 0.0F;
    float lastY = 0.0F;
    float prevX = 0.0F;
    float prevY = 0.0F;
    int sampleTime = 0;
    int prevSampleTime = 0;
    boolean moved = false;
    float startOffset = 0.0F;
    /**
     * Divisor applied to the gesture's average velocity before it is handed to the Movement, so
     * 900 px/s becomes 600.
     */
    float flingDamping = 1.5F;
    boolean clipEnabled = false;
    @Override
    public final void draw() {
        // The rectangle comes from updateBounds. Afterwards the clip is reset to the full screen,
        // not to any clip that was active before.
        if (this.clipEnabled) Renderer.clip(this.clipX, this.clipY, this.clipW, this.clipH);
        super.draw();
        if (this.clipEnabled) Renderer.clip(0.0F, 0.0F, Platform.getWidth(), Platform.getHeight());
    }
    @Override
    public final void setOrigin(float x, float y) {
        super.setOrigin(x, y);
        // The clip rectangle depends on the stage position and size, so it is recomputed after
        // every geometry change.
        this.updateBounds();
    }
    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        this.updateBounds();
    }
    @Override
    public final void setSize(float w, float h, boolean bl, boolean bo) {
        super.setSize(w, h, bl, bo);
        this.updateBounds();
    }
    @Override
    public final void onAction(Node tile, Container2 anim) {
        // Called back by the Movement while it moves the content, so the arrows follow the fling
        // and not only direct drags.
        float pos = this.vertical ? this.content.getY() : this.content.getX();
        this.updateArrows(pos);
    }
    @Override
    public final boolean isComplete() {
        // Returning false here leaves the touch unconsumed while the list is hidden or disabled.
        if (!this.isVisible() || !this.enabled) return false;
        float x = Input.touchX(0);
        float y = Input.touchY(0);
        if (Input.isPressed(0) != 0) {
            if (!this.hitTest(x, y)) return false;
            this.dragging = true;
            this.downX = x;
            this.downY = y;
            this.downTime = Platform.currentTime();
            this.lastX = this.downX;
            this.lastY = this.downY;
            this.prevX = this.lastX;
            this.prevY = this.lastY;
            this.sampleTime = this.downTime;
            this.prevSampleTime = this.sampleTime;
            this.moved = false;
            // Stopping any running fling makes the drag start from where the content is now.
            this.content.stop();
            this.startOffset = this.vertical ? this.content.getY() : this.content.getX();
            return true;
        }
        if (this.dragging) {
            if (Input.isDragged(0) != 0) {
                float deltaX = x - this.downX;
                float deltaY = y - this.downY;
                // Only displacement along the scroll axis counts. On a vertical list with a
                // threshold of 10, a move of deltaX 40 and deltaY 5 stays a non-move.
                if (!this.moved && (!this.vertical && MathUtils.abs(deltaX) > GameState2.dragThreshold || this.vertical && MathUtils.abs(deltaY) > GameState2.dragThreshold)) {
                    this.moved = true;
                }
                if (this.moved) {
                    if (this.vertical) {
                        // The offset is the start offset plus the total finger displacement, so
                        // the content follows the finger 1:1 until scrollTo clamps it.
                        this.scrollTo(this.startOffset + deltaY);
                        // The previous sample is shifted back before the current one is stored, so
                        // a release can measure speed over the last step alone.
                        this.prevY = this.lastY;
                        this.prevSampleTime = this.sampleTime;
                        this.lastY = y;
                    } else {
                        this.scrollTo(this.startOffset + deltaX);
                        this.prevX = this.lastX;
                        this.prevSampleTime = this.sampleTime;
                        this.lastX = x;
                    }
                    this.sampleTime = Platform.currentTime();
                }
                // Stays false until the threshold is crossed, so small jitter is not consumed as a
                // drag.
                return this.moved;
            } else {
                if (this.moved) {
                    // Both times are in seconds. elapsed covers the whole gesture; sampleDt covers
                    // only the span since the previous sample.
                    float elapsed = (Platform.currentTime() - this.downTime) / 1000.0F;
                    float sampleDt = (Platform.currentTime() - this.prevSampleTime) / 1000.0F;
                    if (this.vertical) {
                        // The last-step speed decides whether a fling happens. For example, 30 px
                        // in 0.05 s is 600 px/s, which is above a 110 px/s threshold.
                        if (MathUtils.abs(y - this.prevY) / sampleDt > this.flingVelocity) {
                            this.content.velocity.x = 0.0F;
                            // The fling itself uses the average velocity of the whole gesture,
                            // total displacement over total time, not the last-step speed.
                            this.content.velocity.y = (y - this.downY) / elapsed;
                            this.scroller.setVelocity(0.0F, -this.content.velocity.y / this.flingDamping);
                            // The bounds on the scroll axis run from 0 toward the direction of
                            // motion: 0 to 2E06 for positive velocity, -2E06 to 0 otherwise. The
                            // other axis spans ±2E06.
                            float bx0 = this.content.velocity.y <= 0.0F ? -2E06F : 0.0F;
                            float by0 = this.content.velocity.y > 0.0F ? 2E06F : 0.0F;
                            this.scroller.setBounds(-2E06F, bx0, 2E06F, by0);
                            // The Movement is limited to the same offset range that scrollTo
                            // enforces.
                            this.scroller.setLimits(-2E06F, this.minOffset, 2E06F, this.maxOffset);
                            this.content.addAction(this.scroller);
                        }
                    } else {
                        if (MathUtils.abs(x - this.prevX) / sampleDt > this.flingVelocity) {
                            this.content.velocity.x = (x - this.downX) / elapsed;
                            this.content.velocity.y = 0.0F;
                            this.scroller.setVelocity(-this.content.velocity.x / this.flingDamping, 0.0F);
                            float bx0 = this.content.velocity.x <= 0.0F ? -2E06F : 0.0F;
                            float by0 = this.content.velocity.x > 0.0F ? 2E06F : 0.0F;
                            this.scroller.setBounds(bx0, -2E06F, by0, 2E06F);
                            this.scroller.setLimits(this.minOffset, -2E06F, this.maxOffset, 2E06F);
                            this.content.addAction(this.scroller);
                        }
                    }
                } else {
                    // A release without movement is a tap, but only if the press began inside the
                    // list. The first child that contains the release point is reported, and the
                    // search stops there.
                    if (this.hitTest(this.downX, this.downY)) {
                        for (int i = 0; i < this.children.size(); i++) {
                            Container2 child = this.children.get(i);
                            if (child.hitTest(x, y)) {
                                this.notifyTapped(child, x, y);
                                this.dragging = false;
                                return true;
                            }
                        }
                    }
                }
                // Cleared on every release path: fling, slow release, or a tap that hit no child.
                this.dragging = false;
            }
        }
        return false;
    }
    public final DragScroller init(int id, TweenListener listener, float width, float height, boolean vertical) {
        super.reset();
        this.vertical = vertical;
        this.listId = id;
        this.listener = listener;
        this.setSize(width, height, true, true);
        // The content container is what actually moves. Its position is the scroll offset,
        // starting at 0,0 with a top-left origin.
        this.content = new Container2().reset();
        this.content.setSize(1.0F, 1.0F, true, true);
        this.content.setOrigin(0.0F, 0.0F);
        this.content.setPosition(0.0F, 0.0F);
        this.addChild(this.content);
        // A single Movement is created here and re-added to the content on each fling, with this
        // list as its listener.
        this.scroller = new Movement().init(0.0F, 0.0F, this);
        this.flingVelocity = (float) Math.sqrt((float) (Platform.getHeight() * Platform.getHeight() + Platform.getWidth() * Platform.getWidth())) * 0.05F;
        return this;
    }
    public final void addItem(Container2 tile) {
        tile.setOrigin(0.0F, 0.0F);
        if (this.vertical) {
            // Tiles are placed end to end using the new tile's own size. The third tile of height
            // 80 lands at y=160.
            tile.setPosition(0.0F, this.children.size() * tile.getHeight());
        } else {
            tile.setPosition(this.children.size() * tile.getWidth(), 0.0F);
        }
        this.children.add(tile);
        this.content.addChild(tile);
        // The limits use this tile's extent for every child, so mixed tile sizes would give wrong
        // limits.
        this.computeLimits(this.vertical ? tile.getHeight() : tile.getWidth());
    }
    public final void notifyTapped(Container2 tile, float x, float y) {
        if (this.listener != null) {
            // Passing listId lets one listener tell several lists apart.
            this.listener.onCallback(this.listId, tile, x, y);
        }
    }
    public final void updateArrows(float offset) {
        if (this.arrowStart != null) {
            // The start arrow shows once the content has moved below maxOffset; the end arrow
            // shows while it is still above minOffset. Arrows that are null are skipped.
            this.arrowStart.setVisible(offset < this.maxOffset);
        }
        if (this.arrowEnd != null) {
            this.arrowEnd.setVisible(offset > this.minOffset);
        }
    }
    public final void scrollTo(float offset) {
        float clamped = MathUtils.clamp(offset, this.minOffset, this.maxOffset);
        // Halts any fling so it does not keep moving the content after a direct placement.
        this.content.stop();
        if (this.vertical) {
            this.content.setPosition(this.content.getX(), clamped);
        } else {
            this.content.setPosition(clamped, this.content.getY());
        }
        this.updateArrows(clamped);
    }
    public final void updateBounds() {
        float[] margins = this.margins;
        Vec2 topLeft = this.localToStage(0.0F, 0.0F);
        // Corners are converted to stage coordinates, widened by the margins, and truncated to
        // int. With top-left (100,50), bottom-right (300,250) and margins of 4, the result is x
        // 96, y 46, width 208, height 208.
        this.clipX = (int) (topLeft.x - margins[0]);
        this.clipY = (int) (topLeft.y - margins[2]);
        Vec2 bottomRight = this.localToStage(this.getWidth(), this.getHeight());
        this.clipW = (int) (bottomRight.x + margins[1] - this.clipX);
        this.clipH = (int) (bottomRight.y + margins[3] - this.clipY);
    }
    public final void computeLimits(float tileExtent) {
        // The content's leading edge may move at most minPadding past the start.
        this.maxOffset = this.minPadding;
        float containerExtent = this.vertical ? this.getHeight() : this.getWidth();
        // With a container of 400 and ten tiles of 60 at padding 0, minOffset is -200, giving a
        // range of [-200, 0]. Three tiles give 220, which is above maxOffset and is pulled down to
        // 0, so short content does not scroll.
        this.minOffset = containerExtent - tileExtent * this.children.size() - this.minPadding;
        if (this.minOffset > this.maxOffset) {
            this.minOffset = this.maxOffset;
        }
    }
}
