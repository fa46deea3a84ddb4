/*
 * Static 2D drawing front end over a SpriteBatch. init() makes the default batch current, empties
 * the matrix stack and resets the transform, colour, alpha, blend mode and clip. The colour,
 * alpha, blend and clip setters record their value in the shared BatchState and forward it to the
 * current batch. The transform is a 2x3 affine matrix (ix, iy, jx, jy, tx, ty) that translate,
 * rotate and scale multiply onto through concatTransform, and pushTransform and popTransform save
 * and restore it six floats at a time. setDefaultBatch must come before init(), and end() clears
 * the current batch until the next init().
 */
package com.valritor.sweets3;

abstract class Graphics {
    /** The rotation, in degrees, that text nodes save and restore around their drawing. */
    static float rotation;
    /**
     * Batch that init() makes current.
     */
    static SpriteBatch defaultBatch;
    /**
     * Shared drawing state: transform, matrix stack, colour, alpha, blend, clip and font.
     */
    static BatchState state;
    /**
     * Batch the draw calls and setters write to; null after end().
     */
    static SpriteBatch currentBatch;

    public static int init() {
        currentBatch = defaultBatch;

        // reset the matrix stack
        state.matrixSp = 0;

        // Identity transform, white at full opacity, blend mode 0, and a clip covering the whole
        // batch.
        setTransform(1, 0, 0, 1, 0, 0);
        setColor(255, 255, 255);
        setAlpha(1);
        setBlendMode(0);
        setClip(0, 0, currentBatch.getWidth2(), currentBatch.getHeight2());
        return 0;
    }

    public static int drawFrame(SpriteSheet image, float x, float y, int frame) {
        // frame must index image.frames even when the whole surface is drawn, because this lookup
        // always runs.
        Dimensions f = image.frames[frame];
        state.validateMatrix();
        // flag 0x10000: draw the whole surface instead of the frame region
        if ((image.flags & 0x10000) != 0) {
            // Subtracting the pivot puts the image's pivot point at (x, y).
            currentBatch.drawQuad(image.image, x - image.pivotX, y - image.pivotY);
        } else {
            currentBatch.drawRegion(image.image, x - image.pivotX, y - image.pivotY, f.width, f.height, image.frameWidth, image.frameHeight);
        }
        return 0;
    }

    public static int drawFrameTransformed(SpriteSheet image, float x, float y, float r, float sx, float sy, int frame) {
        Dimensions f = image.frames[frame];
        // Read bottom-up on a point: the pivot moves to the origin, then is scaled, rotated and
        // placed at (x, y); the push and pop keep this out of later draws.
        pushTransform();
        translate(x, y);
        rotate(r);
        scale(sx, sy);
        translate(-image.pivotX, -image.pivotY);
        state.validateMatrix();
        if ((image.flags & 0x10000) != 0) {
            currentBatch.drawQuad(image.image, 0, 0);
        } else {
            currentBatch.drawRegion(image.image, 0, 0, f.width, f.height, image.frameWidth, image.frameHeight);
        }
        popTransform();
        return 0;
    }

    public static int drawRegion(SpriteSheet image, float dstX, float dstY, int srcX, int srcY, int srcWidth, int srcHeight, int frame) {
        Dimensions f = image.frames[frame];
        state.validateMatrix();
        // The frame's f.width and f.height values are added to srcX and srcY, so the source region
        // is taken relative to that frame.
        currentBatch.drawRegion(image.image, -image.pivotX + dstX, -image.pivotY + dstY, srcX + f.width, srcY + f.height, srcWidth, srcHeight);
        return 0;
    }

    public static int end() {
        // Setters and draws that reach currentBatch need init() again after this.
        currentBatch = null;
        return 0;
    }

    public static float getAlpha() {
        return state.alpha;
    }

    public static SpriteBatch getDefaultBatch() {
        return defaultBatch;
    }

    public static SpriteSheet loadImage(String path, int frameCount, int flags) {
        // Returns null when the batch cannot load the resolved path; otherwise a new sheet set up
        // with frameCount and flags.
        Texture surface = defaultBatch.loadTexture(ResourcePath.resolve(path));
        if (surface != null) {
            return new SpriteSheet().reset().initGrid(surface, frameCount, flags);
        }
        return null;
    }

    public static int popTransform() {
        // Each saved matrix takes six floats, so every pop must follow a matching pushTransform.
        int i = state.matrixSp - 6;
        float[] d = state.matrixStack;
        setTransform(d[i + 0], d[i + 1], d[i + 2], d[i + 3], d[i + 4], d[i + 5]);
        state.matrixSp = i;
        return 0;
    }

    public static int pushTransform() {
        int i = state.matrixSp;
        // When the stack is full its length doubles, for example 36 floats (six matrices) become
        // 72.
        if (i == Lang.length(state.matrixStack)) {
            BatchState g = state;
            g.matrixStack = (float[]) Lang.resize(g.matrixStack, i * 2, float.class);
        }
        BatchState g = state;
        g.matrixStack[i + 0] = g.ix;
        g.matrixStack[i + 1] = g.iy;
        g.matrixStack[i + 2] = g.jx;
        g.matrixStack[i + 3] = g.jy;
        g.matrixStack[i + 4] = g.tx;
        g.matrixStack[i + 5] = g.ty;
        state.matrixSp = i + 6;
        return 0;
    }

    public static int rotate(float r) {
        // Degrees become a rotation matrix; r = 90 passes (0, −1, 1, 0).
        concatTransform((float) Math.cos(Lang.degToRad * r), -(float) Math.sin(Lang.degToRad * r), (float) Math.sin(Lang.degToRad * r), (float) Math.cos(r * Lang.degToRad), 0, 0);
        return 0;
    }

    public static int scale(float sx, float sy) {
        concatTransform(sx, 0, 0, sy, 0, 0);
        return 0;
    }

    public static int setAlpha(float alpha) {
        state.alpha = alpha;
        currentBatch.setAlpha(alpha);
        return 0;
    }

    public static int setBlendMode(int blendMode) {
        state.blend = blendMode;
        currentBatch.setBlendMode(blendMode);
        return 0;
    }

    public static int setColor(float r, float g, float b) {
        BatchState s = state;
        s.colorR = r;
        s.colorG = g;
        s.colorB = b;
        currentBatch.setColor(r, g, b);
        return 0;
    }

    public static int setFont(SpriteSheet font, int firstChar) {
        if (font == null) {
            if (state.defaultFont == null) {
                // The built-in font is loaded on first use and kept; a null font always selects it
                // with first character 32.
                state.defaultFont = loadImage("mojo_font.png", 96, 2);
            }
            font = state.defaultFont;
            firstChar = 32;
        }
        state.font = font;
        state.firstChar = firstChar;
        return 0;
    }

    public static int setDefaultBatch(SpriteBatch batch) {
        defaultBatch = batch;
        return 0;
    }

    public static int setTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
        BatchState g = state;
        g.ix = ix;
        g.iy = iy;
        g.jx = jx;
        g.jy = jy;
        g.tx = tx;
        g.ty = ty;
        // transformed is 0 only for the exact identity; matrixDirty is set on every change.
        g.transformed = (ix == 1 && iy == 0 && jx == 0 && jy == 1 && tx == 0 && ty == 0) ? 0 : 1;
        g.matrixDirty = 1;
        return 0;
    }

    public static int setClip(float x, float y, float width, float height) {
        BatchState g = state;
        g.scissorX = x;
        g.scissorY = y;
        g.scissorWidth = width;
        g.scissorHeight = height;
        // The batch gets the clip truncated to ints, so 10.7 becomes 10, while the state keeps the
        // floats.
        currentBatch.setClip((int)x, (int)y, (int)width, (int)height);
        return 0;
    }

    public static int concatTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
        BatchState s = state;
        float ixx = s.ix, ixy = s.jx, iyx = s.iy, iyy = s.jy, tx_ = s.tx, ty_ = s.ty;
        // Post-multiplies, so the new matrix acts on points before the current one. Example: after
        // translate(5, 0), scale(2, 2) gives ix = 2, jy = 2, tx = 5, and the point (1, 0) maps to
        // (7, 0).
        setTransform(ix * ixx + iy * ixy, ix * iyx + iy * iyy, jx * ixx + jy * ixy, jx * iyx + jy * iyy, tx * ixx + ty * ixy + tx_, tx * iyx + ty * iyy + ty_);
        return 0;
    }

    public static int translate(float x, float y) {
        concatTransform(1, 0, 0, 1, x, y);
        return 0;
    }

    public static float getRotation() {
        return rotation;
    }

    public static void setRotation(float r) {
        rotation = r;
    }
}
