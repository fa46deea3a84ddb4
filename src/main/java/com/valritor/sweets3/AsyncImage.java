package com.valritor.sweets3;

abstract class AsyncImage {
    /**
     * Loads an image in the background: the loader is created and started at once, no reference
     * is kept, and the listener hears when it is done.
     */
    public static void showMessage(String message, int positive, int negative, LoadListener listener) {
        // The loader is not kept, so nothing here can cancel or wait on it.
        new ImageLoader().init(message, positive, negative, listener).start();
    }
}
