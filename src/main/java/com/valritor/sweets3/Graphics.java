package com.valritor.sweets3;

abstract class Graphics {
    static GraphicsDevice defaultBatch;
    static GraphicsContext state;
    static GraphicsDevice currentBatch;

    /**
     * Resets drawing state to defaults. currentBatch is assigned first because the color, alpha,
     * blend and clip setters below push to it.
     */
    public static int init() {
        currentBatch = defaultBatch;

        // reset the matrix stack
        state.matrixSp = 0;

        // Identity matrix, so transformed becomes 0.
        setTransform(1, 0, 0, 1, 0, 0);
        setColor(255, 255, 255);
        setAlpha(1);
        setBlendMode(0);
        setClip(0, 0, Device.width(), Device.height());
        return 0;
    }

    /**
     * frame must be a valid index into image.frames. Drawing is offset by the image handle, so the
     * handle lands on (x, y).
     */
    public static int drawFrame(Image image, float x, float y, int frame) {
        Frame f = image.frames[frame];
        state.validateMatrix();
        // flag 0x10000: draw the whole surface instead of the frame region
        if ((image.flags & 0x10000) != 0) {
            currentBatch.drawSurface(image.surface, x - image.handleX, y - image.handleY);
        } else {
            currentBatch.drawSurfaceRegion(image.surface, x - image.handleX, y - image.handleY, f.x, f.y, image.width, image.height);
        }
        return 0;
    }

    public static int drawFrameTransformed(Image image, float x, float y, float r, float sx, float sy, int frame) {
        Frame f = image.frames[frame];
        // Pushed here and popped below, so the caller's transform is unchanged afterwards.
        pushTransform();
        // Order matters: move to (x, y), rotate and scale there, then shift by the handle, so
        // rotation and scale pivot on the handle.
        translate(x, y);
        rotate(r);
        scale(sx, sy);
        translate(-image.handleX, -image.handleY);
        state.validateMatrix();
        if ((image.flags & 0x10000) != 0) {
            // Drawn at the origin because position, rotation and scale are already in the matrix.
            currentBatch.drawSurface(image.surface, 0, 0);
        } else {
            currentBatch.drawSurfaceRegion(image.surface, 0, 0, f.x, f.y, image.width, image.height);
        }
        popTransform();
        return 0;
    }

    public static int drawRegion(Image image, float dstX, float dstY, int srcX, int srcY, int srcWidth, int srcHeight, int frame) {
        Frame f = image.frames[frame];
        state.validateMatrix();
        // Source coordinates are relative to the frame, e.g. a frame at (64, 0) with srcX 10 reads
        // from x 74.
        currentBatch.drawSurfaceRegion(image.surface, -image.handleX + dstX, -image.handleY + dstY, srcX + f.x, srcY + f.y, srcWidth, srcHeight);
        return 0;
    }

    public static int end() {
        // After end(), the state setters have no batch to push to until init() runs again.
        currentBatch = null;
        return 0;
    }

    public static float getAlpha() {
        return state.alpha;
    }

    public static GraphicsDevice getDefaultBatch() {
        return defaultBatch;
    }

    public static Image loadImage(String path, int frameCount, int flags) {
        Surface surface = defaultBatch.loadSurface(DataPath.fix(path));
        // Returns null when the surface cannot be loaded.
        if (surface != null) {
            return new Image().self().load(surface, frameCount, flags);
        }
        return null;
    }

    /**
     * Must pair with an earlier pushTransform(); each entry is six floats, so matrixSp drops by 6.
     */
    public static int popTransform() {
        int i = state.matrixSp - 6;
        float[] d = state.matrixStack;
        setTransform(d[i + 0], d[i + 1], d[i + 2], d[i + 3], d[i + 4], d[i + 5]);
        state.matrixSp = i;
        return 0;
    }

    public static int pushTransform() {
        int i = state.matrixSp;
        // A full stack doubles its length, e.g. 12 floats holding two entries become 24 on the
        // third push.
        if (i == Helpers.length(state.matrixStack)) {
            GraphicsContext g = state;
            g.matrixStack = (float[]) Helpers.resize(g.matrixStack, i * 2, float.class);
        }
        GraphicsContext g = state;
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
        // r is in degrees.
        concatTransform((float) Math.cos(Helpers.degToRad * r), -(float) Math.sin(Helpers.degToRad * r), (float) Math.sin(Helpers.degToRad * r), (float) Math.cos(r * Helpers.degToRad), 0, 0);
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
        currentBatch.setBlend(blendMode);
        return 0;
    }

    public static int setColor(float r, float g, float b) {
        GraphicsContext s = state;
        s.colorR = r;
        s.colorG = g;
        s.colorB = b;
        currentBatch.setColor(r, g, b);
        return 0;
    }

    public static int setFont(Image font, int firstChar) {
        // A null font selects the built-in font, loaded only once; its 96 frames cover character
        // codes 32 through 127.
        if (font == null) {
            if (state.defaultFont == null) {
                state.defaultFont = loadImage("mojo_font.png", 96, 2);
            }
            font = state.defaultFont;
            firstChar = 32;
        }
        state.font = font;
        state.firstChar = firstChar;
        return 0;
    }

    public static int setDefaultBatch(GraphicsDevice batch) {
        defaultBatch = batch;
        return 0;
    }

    public static int setTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
        GraphicsContext g = state;
        g.ix = ix;
        g.iy = iy;
        g.jx = jx;
        g.jy = jy;
        g.tx = tx;
        g.ty = ty;
        // transformed is 0 only for the exact identity; matrixDirty marks the new matrix for the
        // next validateMatrix().
        g.transformed = (ix == 1 && iy == 0 && jx == 0 && jy == 1 && tx == 0 && ty == 0) ? 0 : 1;
        g.matrixDirty = 1;
        return 0;
    }

    public static int setClip(float x, float y, float width, float height) {
        GraphicsContext g = state;
        g.scissorX = x;
        g.scissorY = y;
        g.scissorWidth = width;
        g.scissorHeight = height;
        // Casting truncates, e.g. a clip x of 10.7 becomes 10.
        currentBatch.setScissor((int)x, (int)y, (int)width, (int)height);
        return 0;
    }

    /**
     * Applies the given matrix inside the current local space, e.g. after scale(2, 2),
     * translate(5, 0) adds 10 to tx.
     */
    public static int concatTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
        GraphicsContext s = state;
        float ixx = s.ix, ixy = s.jx, iyx = s.iy, iyy = s.jy, tx_ = s.tx, ty_ = s.ty;
        setTransform(ix * ixx + iy * ixy, ix * iyx + iy * iyy, jx * ixx + jy * ixy, jx * iyx + jy * iyy, tx * ixx + ty * ixy + tx_, tx * iyx + ty * iyy + ty_);
        return 0;
    }

    public static int translate(float x, float y) {
        concatTransform(1, 0, 0, 1, x, y);
        return 0;
    }
}
