/*
 * Scene-graph node that holds a position, pivot, rotation, size and alpha, a list of children kept
 * in depth order by a DepthComparator, and a list of actions run once per update. draw and update
 * recurse through the children, and the mutators set the shared GameState2.paused flag. While
 * update walks the actions, addAction, removeAction and clearActions defer their changes through
 * pendingActions and the visited flag. toLocal and toWorld build a matrix from the chain of
 * ancestors that markDirty collects, and they share the matrix and result fields. init must run
 * before use, because the children and action lists start out null.
 */
package com.valritor.sweets3;

class Container2 {

    /**
     * True only while update runs its action loop. The add, remove and clear methods check it so
     * the actions list is not changed while it is being iterated.
     */
    boolean updating = false;
    ActionList actions = null;
    /**
     * Actions added during update wait here until update merges them in after its cleanup pass.
     */
    ActionList pendingActions = null;
    Children children = null;
    boolean visible = true;
    float alpha = 1.0F;
    float x = 0.0F;
    float y = 0.0F;
    float rotation = 0.0F;
    float width = 0.0F;
    /**
     * Fraction of width and height that sits at (x, y). With 0.5 the node is centred on its
     * position, and with 0 its corner is there.
     */
    float pivotX = 0.5F;
    float height = 0.0F;
    float pivotY = 0.5F;
    Container screen = null;
    Container2 parent = null;
    /**
     * When true, addChild and setDepth skip depth sorting and children keep their insertion order.
     */
    boolean manualOrder = false;
    int depth = 0;
    /**
     * Scratch list filled by markDirty and emptied by toLocal and toWorld. Index 0 is the
     * innermost node and the last entry is the root.
     */
    Children transformChain = new Children().init();
    Matrix2D matrix = new Matrix2D().reset();
    /**
     * Returned by toLocal and toWorld and reused on each call, so a caller that keeps a point must
     * copy it before the next conversion.
     */
    Vec2 result = new Vec2().init();
    Vec2 scratch = new Vec2().init();

    /**
     * Each child sees this node's transform on the matrix stack. For example, with x 200, width
     * 100, pivotX 0.5 and no rotation, a child at local x 0 lands at 150. Global alpha is replaced
     * by this node's alpha, not multiplied, and is restored afterwards.
     */
    public void draw() {
        if (visible) {
            Renderer.pushMatrix();
            float tmpAlpha = Renderer.getGlobalAlpha();

            Renderer.setGlobalAlpha(getAlpha());
            Renderer.translate(getX(), getY());
            Renderer.rotate(getRotation());
            Renderer.translate(-getWidth() * getPivotX(), -getHeight() * getPivotY());

            for (int i = 0; i < children.size(); i++) {
                Container2 obj = children.get(i);
                obj.draw();
            }

            Renderer.setGlobalAlpha(tmpAlpha);
            Renderer.popMatrix();
        }
    }

    /**
     * Appends without clearing. The caller must empty transformChain after use, or the next
     * conversion would include stale nodes.
     */
    public final void markDirty(boolean includeSelf) {
        if (includeSelf) {
            transformChain.add(this);
        }

        Container2 v = getParent();
        while (v != null) {
            transformChain.add(v);
            v = v.getParent();
        }
    }

    public final boolean hasAction(Action action) {
        return pendingActions.contains(action) || actions.contains(action);
    }

    public final float getHeight() {
        return height;
    }

    public final float getLeft() {
        return x - width * pivotX;
    }

    public void setParent(Container2 parent) {
        this.parent = parent;
    }

    public Container2 getParent() {
        return parent;
    }

    /**
     * During update the action is only flagged as visited, and the cleanup pass in update removes
     * it. Otherwise it leaves the list at once.
     */
    public final void removeAction(Action action) {
        pendingActions.remove(action);

        if (updating) {
            action.visited = true;
        } else {
            actions.remove(action);
        }
    }

    public final void clearActions() {
        if (updating) {
            for (int i = 0; i < actions.size(); i++) {
                Action obj = actions.get(i);
                obj.visited = true;
            }
        } else {
            actions.clear();
        }

        pendingActions.clear();
    }

    public final void removeAllChildren() {
        children.clear();

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public final void removeChild(Container2 child) {
        // sanity check
        if (child == null) {
            return;
        }

        // remove existing parent
        if (child.getParent() == this) {
            child.setParent(null);
        }

        // remove old child from children
        children.remove(child);

        // redraw this child to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    /**
     * The factor is applied to the current size. For example, width 50 with scaleX 2 becomes
     * setSize(100, ...), which also resizes children in proportion.
     */
    public final void scaleSize(float scaleX, float scaleY, boolean recursive, boolean resizePos) {
        float newWidth = width * scaleX;
        float newHeight = height * scaleY;
        setSize(newWidth, newHeight, recursive, resizePos);
    }

    public final void scaleUniform(float scale, boolean recursive, boolean resizePos) {
        scaleSize(scale, scale, recursive, resizePos);
    }

    public final float getRight() {
        return x + width * (1 - pivotX);
    }

    /**
     * Scale is never stored, because scaling rewrites width and height instead. These return 1, so
     * the scale steps in toLocal and toWorld leave the matrix unchanged.
     */
    public final float getScaleX() {
        return 1.0F;
    }

    public final float getScaleY() {
        return 1.0F;
    }

    public final Container getScreen() {
        return screen;
    }

    public final void setAlpha(float alpha, boolean recursive) {
        this.alpha = alpha;

        if (recursive) {
            Task it = children.enumerate();
            while (it.isDone()) {
                Container2 child = it.getTarget();
                child.setAlpha(alpha, true);
            }
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;

        // redraw this group to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public final void setRotation(float value) {
        this.rotation = FloatUtil.normalizeAngle(value);

        // redraw this group to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;

        // redraw this group to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public void setScreen(Container screen) {
        this.screen = screen;

        // propagate changes down the hierarchy
        Task it = children.enumerate();
        while (it.isDone()) {
            Container2 obj = it.getTarget();
            obj.setScreen(screen);
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    /**
     * Child ratios come from the old size before it is overwritten. Going from width 100 to 200
     * gives scaleX 2, so a child at x 30 moves to 60 when affectPosition is set, and a child of
     * width 40 grows to 80 when recursive is set. An old size of 0 gives a ratio of 1 on that
     * axis, and when both ratios are 1 the children are left alone.
     */
    public void setSize(float width, float height, boolean recursive, boolean affectPosition) {
        // store the scaler for all children
        float scaleX = this.width > 0 ? width / this.width : 1.0F;
        float scaleY = this.height > 0 ? height / this.height : 1.0F;

        // update to new size
        this.width = width;
        this.height = height;

        // propagate changes down the hierarchy
        if ((scaleX != 1.0F) || (scaleY != 1.0F)) {
            for (int i = 0; i < children.size(); i++) {
                Container2 child = children.get(i);
                if (affectPosition) {
                    child.setPosition(child.getX() * scaleX, child.getY() * scaleY);
                }

                if (recursive) {
                    child.setSize(child.getWidth() * scaleX, child.getHeight() * scaleY, true, affectPosition);
                }
            }
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    /**
     * An unchanged depth returns early, which avoids a needless re-sort in the parent.
     */
    public final void setDepth(int newDepth) {
        if (depth == newDepth) {
            return;
        }

        // set depth for this child
        depth = newDepth;

        // resort child
        if ((getParent() != null) && !manualOrder) {
            getParent().resortChild(this);
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    /**
     * Assumes every other child is already in order and moves only this one. For example, with
     * depths [1,3,5] and a new child of depth 4 appended at index 3, the left neighbour 5 compares
     * greater, so the child is taken out and inserted before the first greater element, giving
     * [1,3,4,5]. Because only a strictly greater element stops the scan, a child with equal depth
     * goes after existing equals, or at the end.
     */
    public final void sortChild(Container2 child, int index) {
        int newIndex = -1;

        // check to see if it's in the right position
        boolean correctIndex = true;
        if (index > 0) {
            Container2 node = children.get(index - 1);
            if (children.getComparator().compare(node, child) > 0) {
                correctIndex = false;
            }
        }

        if (correctIndex && index < children.size() - 1) {
            Container2 node = children.get(index + 1);
            if (children.getComparator().compare(node, child) < 0) {
                correctIndex = false;
            }
        }

        if (correctIndex) {
            return;
        }

        // child out of order
        children.removeAt(index);

        // add it back into the list in the correct place
        for (int i = 0, cnt2 = children.size(); i < cnt2; i++) {
            Container2 obj2 = children.get(i);
            if (children.getComparator().compare(obj2, child) > 0) {
                newIndex = i;
                break;
            }
        }

        // were we inserted?
        if (newIndex == -1) {
            children.insert(children.size(), child);
        } else {
            children.insert(newIndex, child);
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public final void resortChild(Container2 child) {
        // A node that is not a child gives index -1 and is ignored.
        int index = children.indexOf(child);

        if (index >= 0) {
            sortChild(child, index);
        }
    }

    /**
     * Walks from this node up to the root, undoing for each node its pivot offset, rotation, scale
     * and position. A world point comes out in this node's own box frame, where hit tests 0..width
     * and 0..height.
     */
    public final Vec2 toLocal(float pX, float pY) {
        markDirty(true);
        matrix.setIdentity();

        for (int i = 0; i <= transformChain.size() - 1; i++) {
            Container2 obj = transformChain.get(i);
            matrix.translate((float) (obj.getWidth() * obj.getPivotX()), (float) (obj.getHeight() * obj.getPivotY()));
            matrix.rotate(-obj.getRotation());
            matrix.scale((float) (1.0F / obj.getScaleX()), (float) (1.0F / obj.getScaleY()));
            matrix.translate(-obj.getX(), -obj.getY());
        }

        // The chain has to be emptied here, because markDirty only appends.
        transformChain.clear();
        result.x = matrix.transformX(pX, pY);
        result.y = matrix.transformY(pX, pY);
        return result;
    }

    /**
     * Walks from the root down to this node, applying position, scale, rotation and then the pivot
     * offset, in the same order draw uses. With no parent, x 200, width 100, pivotX 0.5 and no
     * rotation, local x 0 maps to world x 150.
     */
    public final Vec2 toWorld(float pX, float pY) {
        markDirty(true);
        matrix.setIdentity();

        for (int i = transformChain.size() - 1; i >= 0; i--) {
            Container2 obj = transformChain.get(i);
            matrix.translate((float) obj.getX(), (float) obj.getY());
            matrix.scale((float) obj.getScaleX(), (float) obj.getScaleY());
            matrix.rotate((float) obj.getRotation());
            matrix.translate((float) (-(obj.getWidth() * obj.getPivotX())), (float) (-(obj.getHeight() * obj.getPivotY())));
        }

        transformChain.clear();

        result.x = matrix.transformX(pX, pY);
        result.y = matrix.transformY(pX, pY);
        return result;
    }

    public final float getTop() {
        return y - height * pivotY;
    }

    /**
     * Runs in a fixed order: the actions are stepped, finished ones are removed, pending ones are
     * merged in, and only then are children updated. An unvisited action gets onEnter and then
     * onExit, and a true result from onExit marks it done.
     */
    public void update(int delta) {
        Action action;

        // update any active actions
        updating = true;
        for (int i = 0; i < actions.size(); i++) {
            action = actions.get(i);

            if (!action.visited) {
                action.onEnter(this, delta);
                if (action.onExit(this, delta)) {
                    action.visited = true;
                }
            }
        }

        // remove any completed actions
        updating = false;
        for (int i = 0; i < actions.size(); i++) {
            action = actions.get(i);
            if (action.visited) {
                actions.remove(action);
                // Steps back so the element that shifted into slot i after the removal is not
                // skipped.
                i--;
            }
        }

        // add any pending actions
        for (int i = 0; i < pendingActions.size(); i++) {
            action = pendingActions.get(i);
            action.visited = false;
            // One re-added while active, or removed and added again, is still in the list.
            if (!actions.contains(action)) {
                actions.add(action);
            }
            // Setup for deferred actions happens here, at merge time, not when addAction was
            // called.
            action.onUpdate(this);
        }
        pendingActions.clear();

        // update any children
        for (int i = 0; i < children.size(); i++) {
            Container2 obj = children.get(i);
            obj.update(delta);
        }
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Unlike the other setters, the flag is raised on any change, including hidden to shown,
     * because a node that was hidden still has to appear.
     */
    public final void setVisible(boolean value) {
        if (visible != value) {
            GameState2.paused = true;
        }

        visible = value;
    }

    public final float getWidth() {
        return width;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public final int getDepth() {
        return depth;
    }

    public Container2 init() {
        return initFields();
    }

    /**
     * The comparator is set before any child is added, so the sorting in addChild has something to
     * compare with.
     */
    private Container2 initFields() {
        children = new Children().init();
        DepthComparator depthComparator = new DepthComparator().init();
        children.setComparator(depthComparator);

        actions = new ActionList().create();
        pendingActions = new ActionList().create();
        return this;
    }

    /**
     * Adding an action that is already in the target list does nothing. Outside update, the action
     * is set up at once through onUpdate.
     */
    public final void addAction(Action action) {
        if (updating) {
            if (!pendingActions.contains(action)) {
                pendingActions.add(action);
                action.visited = false;
            }
        } else {
            if (!actions.contains(action)) {
                actions.add(action);
                action.visited = false;

                // complete any setup the action requires
                action.onUpdate(this);
            }
        }
    }

    /**
     * Screen and parent are set before insertion. The new child is appended and then sorted from
     * the last index into its depth slot.
     */
    public final void addChild(Container2 child) {
        // sanity check
        if (child == null) {
            return;
        }

        // add the node to the children list
        child.setScreen(screen);
        child.setParent(this);
        children.add(child);

        // resort if automated order is set
        if (!manualOrder) {
            sortChild(child, children.size() - 1);
        }

        // redraw visible containers to reflect the change
        if (visible) {
            GameState2.paused = true;
        }
    }

    public final void addChildAt(Container2 child, int depth) {
        // sanity check
        if (child == null) {
            return;
        }

        // add the node to the children list
        child.setDepth(depth);
        addChild(child);
    }

    public final float getAlpha() {
        return alpha;
    }

    public final float getPivotX() {
        return pivotX;
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getBottom() {
        return y + height * (1 - pivotY);
    }

    public final float getCenterX() {
        return getLeft() + width * 0.5F;
    }

    public final float getCenterY() {
        return getTop() + height * 0.5F;
    }

    /**
     * Example: a node at x 200 with width 100, pivotX 0.5, no rotation and no parent maps world x
     * 160 to local 10, a hit, and world x 260 to local 110, a miss.
     */
    public final boolean hit(float x, float y) {
        result = toLocal(x, y);
        return result.x >= 0.0F
                && result.x <= getWidth()
                && result.y >= 0.0F
                && result.y <= getHeight();
    }

    /**
     * The margin extends the box on both sides of each axis. With marginX 20 the earlier world x
     * 260, local 110, counts as a hit, since 110 ≤ 120.
     */
    public final boolean hitWithMargin(float x, float y, float marginX, float marginY) {
        result = toLocal(x, y);
        return result.x >= -marginX
                && result.x <= getWidth() + marginX
                && result.y >= -marginY
                && result.y <= getHeight() + marginY;
    }


    // The names the screens and widgets use for the members above.
    public final Container2 initNode() { return initFields(); }
    public final Container2 initBase() { return initFields(); }
    public final Container2 initContainer() { return initFields(); }
    public final void setScale(float scale, boolean recursive, boolean resizePos) { scaleUniform(scale, recursive, resizePos); }
    public final void scaleBy(float scale, boolean recursive, boolean resizePos) { scaleUniform(scale, recursive, resizePos); }
    public final void setAnchor(float pivotX, float pivotY) { setPivot(pivotX, pivotY); }
    public final void setOrigin(float pivotX, float pivotY) { setPivot(pivotX, pivotY); }
    public final void resize(float width, float height, boolean recursive, boolean affectPosition) { setSize(width, height, recursive, affectPosition); }
    public final boolean hitTest(float x, float y) { return hit(x, y); }
    public final boolean contains(float x, float y) { return hit(x, y); }
    public final boolean hitTest(float x, float y, float marginX, float marginY) { return hitWithMargin(x, y, marginX, marginY); }
    public final void runAction(Action action) { addAction(action); }
    public final void addTween(Action action) { addAction(action); }
    public final void setOpacity(float alpha, boolean recursive) { setAlpha(alpha, recursive); }
    public final void setEnabled(boolean value) { setVisible(value); }
    /**
     * Returns the bottom edge, y + height * (1 - pivotY), not a scaled height.
     */
    public final float getScaledHeight() { return getBottom(); }
    public boolean containsPoint(float x, float y) { return hit(x, y); }
    /**
     * Returns the top edge, y - height * pivotY.
     */
    public final float getBaseY() { return getTop(); }
}
