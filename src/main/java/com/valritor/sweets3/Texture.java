package com.valritor.sweets3;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

/**
 * A GL texture made from a bitmap. The bitmap is uploaded when first bound, and again after the
 * GL context is lost (invalidate bumps the generation every texture compares with).
 */
class Texture {
    /** Raised by invalidate; a texture whose upload is older uploads again. */
    static int generation = 1;

    Bitmap bitmap;
    int width;
    int height;
    float uScale;
    float vScale;
    boolean hasAlpha;
    int glId;
    int uploaded;

    /** Marks every texture for upload at its next bind; the GL names died with the context. */
    static void invalidate(boolean keep) {
        generation++;
    }

    final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        hasAlpha = bitmap.hasAlpha();
        // Reciprocals turn pixel positions into texture coordinates, e.g. pixel 50 of a 200 wide
        // bitmap is 0.25.
        uScale = 1.0f / width;
        vScale = 1.0f / height;
        // 0 never equals generation, which starts at 1 and only rises, so a new bitmap is uploaded
        // at its next bind.
        uploaded = 0;
    }

    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    final void bind() {
        // True at the first bind and again after invalidate; in both cases a new GL name is made
        // and the bitmap uploaded.
        if (uploaded != generation) {
            int[] ids = new int[1];
            GLES10.glGenTextures(1, ids, 0);
            glId = ids[0];
            GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, glId);
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
            GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
            uploaded = generation;
        }
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, glId);
    }

    /** The bitmap is uploaded at its first bind, so a finished background load needs nothing more. */
    final void load() {
    }
}
