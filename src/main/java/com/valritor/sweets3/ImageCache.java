/*
 * Name-keyed cache of sprite sheets: getImage returns the stored sheet for a name, or else loads
 * it through Graphics.loadImage and stores it under that name. An empty path means the name is
 * also the file path. A failed load prints an error, returns null and stores nothing, so the next
 * request tries again. load and loadTexture both go through getImage.
 */
package com.valritor.sweets3;

class ImageCache extends ImageMap {
    public final ImageCache reset() {
        super.self();
        return this;
    }

    public final SpriteSheet getImage(String name, String path, int frameCount, int flags) {
        SpriteSheet image;

        if (containsKey(name)) {
            image = get(name);
        } else {
            image = loadImage(name, path, frameCount, flags);
        }

        return image;
    }

    public final SpriteSheet loadImage(String name, String path, int frameCount, int flags) {

        // Empty path falls back to the name.
        if (path.length() == 0) {path = name;}

        SpriteSheet image = Graphics.loadImage(path, frameCount, flags);

        if (image != null) {
            put(name, image);
            return image;
        } else {
            Lang.print("ERROR: image not found " + path);
            return null;
        }
    }

    public final SpriteSheet load(String name, String path, int frameCount, int flags) {
        return getImage(name, path, frameCount, flags);
    }

    public final SpriteSheet loadTexture(String name, String path, int frameCount, int flags) {
        return getImage(name, path, frameCount, flags);
    }
}
