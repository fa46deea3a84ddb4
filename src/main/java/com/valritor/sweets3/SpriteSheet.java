/*
 * Frame layout over a texture. initGrid splits the image into equal columns, and initFromRects
 * walks frames row by row inside a parent area. Both store each frame's origin in frames and share
 * one frameWidth and frameHeight, then run setFlags. setFlags can trim one pixel from each side,
 * centre the pivot, and mark a sheet that spans the whole texture. An image can be set only once
 * per instance, and subSheet builds a child sheet only from a single-frame sheet.
 */
package com.valritor.sweets3;

class SpriteSheet {

    static int filterMode;

    Texture image;
    int frameWidth;
    int frameHeight;
    /**
     * Per-frame origin: the Dimensions width field holds x and the height field holds y within the
     * image.
     */
    Dimensions[] frames;
    int flags;
    float pivotX;
    float pivotY;
    SpriteSheet parent;

    /**
     *
     * Constructor.
     *
     */
    public SpriteSheet() {
        image = null;
        frameWidth = 0;
        frameHeight = 0;

        frames = new Dimensions[0];


        flags = 0;
        pivotX = 0.0f;
        pivotY = 0.0f;
        parent = null;

    }


    public final SpriteSheet reset() {

        /*
         * Returns this instance.
         *
         */


        return this;


    }

    public final int setFlags(int flags) {

        /*
         * Sets the flags for this SpriteSheet.
         *
         * @function setFlags:Int( flags:Int )
         *
         */

        int i;
        Dimensions dim;


        this.flags = flags;

        // Bit 2 moves each origin right by one and narrows frames by two, trimming a one-pixel
        // column on each side; bit 4 does the same vertically.
        if ((this.flags & 2) != 0) {

            i = 0;

            while (i < Helpers.length(frames)) {
                dim = frames[i];
                i++;
                dim.width += 1;
            }

            frameWidth -= 2;
        }

        if ((this.flags & 4) != 0) {

            i = 0;

            while (i < Helpers.length(frames)) {
                dim = frames[i];
                i++;
                dim.height += 1;
            }

            frameHeight -= 2;
        }

        // Bit 1 centres the pivot; setPivot then clears that bit, so it never remains set after
        // this call.
        if ((this.flags & 1) != 0) {
            setPivot(frameWidth / 2f, frameHeight / 2f);
        }

        if (Helpers.length(frames) == 1) {

            dim = frames[0];

            // Bit 65536 marks a lone frame at origin (0, 0) whose size equals the whole texture.
            if (dim.width == 0 && dim.height == 0 && frameWidth == image.getWidth() && frameHeight == image.getHeight()) {

                this.flags |= 65536;

            }

        }


        return 0;


    }

    /**
     * Works only on a single-frame sheet and returns null otherwise.
     */
    public final SpriteSheet subSheet(int x, int y, int width, int height, int length, int mask) {

        /*
         * Extracts a sub-spritesheet from this spritesheet.
         *
         */

        if (Helpers.length(frames) != 1) {
            return null;
        }

        
        SpriteSheet sub = new SpriteSheet().reset();

        // The child shares this image and uses this frame's origin and size as its area, so x and
        // y are relative to that frame and mask becomes its flags.
        return sub
                .initFromRects(image, x, y, width, height, length, mask, this, frames[0].width, frames[0].height, frameWidth, frameHeight);


    }

    public final int getHeight() {

        /*
         * Gets the 'slice' height of a single frame.
         *
         */

        return frameHeight;


    }

    public final SpriteSheet initGrid(Texture image, int length, int flags) {

        /*
         * Initializes this spritesheet from a grid.
         *
         */

        int i;

        // A second initialization raises an error, and reset() does not clear the image.
        if (this.image != null) {
            Helpers.raiseError("Image already initialized");
        }

        this.image = image;
        // Integer division, e.g. a 100-pixel-wide image with length 3 gives 33-pixel frames at x =
        // 0, 33 and 66.
        frameWidth = this.image.getWidth() / length;
        frameHeight = this.image.getHeight();

        frames = new Dimensions[length];

        for (i = 0; i < length; i += 1) {
            frames[i] = new Dimensions().setSize(frameWidth * i, 0);
        }

        setFlags(flags);

        return this;


    }

    public final SpriteSheet initFromRects(Texture image, int xpos, int ypos, int width, int height, int length, int flags, SpriteSheet parent, int xOffset, int yOffset, int parentWid, int parentHei) {

        /*
         * Initializes this spritesheet.
         *
         */

        int i;
        int x;
        int y;
        int w;
        int h;
        int alloc;

        if (this.image != null) {
            Helpers.raiseError("Image already initialized");
        }

        this.image = image;
        this.parent = parent;
        frameWidth = width;
        frameHeight = height;

        x = xpos;
        y = ypos;
        w = parentWid;
        h = parentHei;

        frames = new Dimensions[length];

        i = 0;
        alloc = length;

        while (i < alloc) {

            // When the next frame would pass the parent width, it wraps to x = 0 on the next row,
            // e.g. w = 64, frame 32, x = 40: 72 > 64, so y grows by 32.
            if (x + frameWidth > w) {

                x = 0;

                y += frameHeight;

            }

            // After wrapping, a frame still outside the area raises an error, e.g. a frame wider
            // than w or a row below h.
            if (x + frameWidth > w || y + frameHeight > h) {
                Helpers.raiseError("Image frame outside surface");
            }

            // Origins inside the area are shifted by the parent frame's own origin.
            frames[i] = new Dimensions().setSize(x + xOffset, y + yOffset);

            x += frameWidth;

            i = i + 1;

        }

        setFlags(flags);

        return this;


    }

    public final int setPivot(float pivotX, float pivotY) {

        /*
         * Sets the pivot and clears the centre flag.
         *
         */

        this.pivotX = pivotX;
        this.pivotY = pivotY;
        flags &= ~1;


        return 0;


    }

    public final int getWidth() {

        /*
         * Gets the 'slice' width of a single frame.
         *
         */

        return frameWidth;


    }
}
