/*
 * Aliases over the Graphics statics: push/save and pop/restore work on the same transform stack,
 * and the alpha, clip and texture calls forward unchanged, returning what Graphics returns.
 */
package com.valritor.sweets3;

/**
 * The drawing statics, under the name the nodes and screens use.
 */
abstract class Renderer extends Graphics {
    static int pushMatrix() { return pushTransform(); }
    static int save() { return pushTransform(); }
    static int popMatrix() { return popTransform(); }
    static int restore() { return popTransform(); }
    static float getGlobalAlpha() { return getAlpha(); }
    static int setGlobalAlpha(float alpha) { return setAlpha(alpha); }
    static int clip(float x, float y, float width, float height) { return setClip(x, y, width, height); }
    static SpriteSheet loadTexture(String path, int frameCount, int flags) { return loadImage(path, frameCount, flags); }
}
