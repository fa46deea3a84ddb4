package com.valritor.sweets3;

/**
 * Hears when an image loaded in the background is ready: the image (null if it failed), the name
 * it was asked for, and the loader.
 */
interface LoadListener {
    /**
     * Check image for null before use. name still identifies the request when the load failed.
     */
    void onLoaded(SpriteSheet image, String name, Callback2 loader);
}
