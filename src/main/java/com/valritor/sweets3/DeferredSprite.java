/*
 * Holds an image path until load is called. load then loads the image once through Renderer,
 * pivots it by the negated layout origin, moves the path into loadedPath, and clears path. isDone
 * is true once a sprite exists or while no path is set.
 */
package com.valritor.sweets3;

class DeferredSprite
{
    int index = 0;
    Vector2 position = new Vector2().init();
    Vector2 scale = new Vector2().init();
    Frame layout = new Frame().init();
    SpriteSheet sprite = null;
    String path = "";
    String loadedPath = "";
    public  DeferredSprite () {
    }

    public final DeferredSprite init () {
        return this;
    }
    public final boolean isDone () {
        if (this.sprite != null) {
            return true;
        }

        // A compare result of 0 means the path is empty, so there is nothing to load.
        int cmp = this.path.compareTo("");
        if (cmp == 0) {
            return true;
        }

        return false;
    }
    public final int load () {
        if (!this.isDone()) {
            this.sprite = Renderer.loadImage(this.path, 1, SpriteSheet.defaultFlags);
            // The pivot is the layout origin negated; an origin of (10, 4) gives a pivot of (-10,
            // -4).
            float paX = -this.layout.origin.x;
            float paY = -this.layout.origin.y;
            this.sprite.setPivot(paX, paY);
            this.loadedPath = this.path;
            this.path = "";
        }

        return 0;
    }
    public final int setPath (String path) {
        this.path = path;
        return 0;
    }
}
