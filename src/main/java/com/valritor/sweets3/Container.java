/*
 * Full-screen root container that acts as its own screen, keeps a backdrop behind its content, and
 * holds input handlers sorted by depth. init must run before draw or the layout getters, because
 * they read the backdrop it creates. The depths and children lists stay parallel: index i in one
 * matches index i in the other, and adding or removing changes both together.
 */
package com.valritor.sweets3;

abstract class Container extends Container2 implements Completable {
    Backdrop background;
    float maxX;
    float minX;
    float maxY;
    float minY;
    F6ArrayList depths;
    TouchHandlerList children;

    public Container() {
        super();
        this.background = null;
        this.maxX = -999999.0f;
        this.minX = 999999.0f;
        this.maxY = -999999.0f;
        this.minY = 999999.0f;
        this.depths = new F6ArrayList().init();
        this.children = new TouchHandlerList().init();
    }

    @Override
    public final void draw() {
        // Content is shifted by the negative backdrop position and shifted back afterwards, so
        // moving the backdrop scrolls everything the parent draws.
        Renderer.translate(-this.background.getX(), -this.background.getY());
        super.draw();
        Renderer.translate(this.background.getX(), this.background.getY());
    }

    @Override
    public boolean isComplete() {
        // Reports true whenever at least one handler is registered, after passing the call to the
        // handler returned by top; with none it reports false.
        if (this.children.size() > 0) {
            Completable child = this.children.top();
            if (child != null) {
                child.isComplete();
            }
            return true;
        } else {
            return false;
        }
    }

    public final Container init() {
        super.init();
        this.setSize(Platform.getWidth(), Platform.getHeight(), false, true);
        this.setPivot(0.0f, 0.0f);
        this.setPosition(0.0f, 0.0f);
        this.setScreen(this);
        this.background = new Backdrop().init();
        this.addChildAt(this.background, 999999);
        this.background.setPosition(0.0f, 0.0f);
        return this;
    }

    public final void addInputHandler(Completable child, int depth) {
        if (!this.children.contains(child)) {
            // Children stay ordered by ascending depth
            int slot = 0;
            // Scanning past equal depths puts a new handler after those already at its depth, so
            // for depths [0, 5, 5] a depth of 5 goes to slot 3; a handler already listed is
            // ignored.
            while (slot < this.depths.size() && depth >= this.depths.get(slot)) {
                ++slot;
            }
            this.depths.insert(slot, depth);
            this.children.insert(slot, child);
        }
    }

    public void onPause() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public final boolean isTouchable() {
        return true;
    }

    public boolean isClickable() {
        return true;
    }

    public final void removeInputHandler(Completable child) {
        int i = this.children.indexOf(child);
        if (i >= 0) {
            this.children.removeAt(i);
            this.depths.removeAt(i);
        }
    }

    public final float getVisibleHeight() {
        // Visible height is the backdrop height less the bottom margin; the scroll range also
        // drops the top margin.
        return this.background.getHeight() - LayoutMetrics.getBottomMargin();
    }

    public final float getScrollRange() {
        return this.getVisibleHeight() - this.getPadding();
    }

    public final float getPadding() {
        return LayoutMetrics.getTopMargin();
    }

    public final float getContentHeight() {
        return getScrollRange();
    }

    public final float getContentTop() {
        return getPadding();
    }
}
