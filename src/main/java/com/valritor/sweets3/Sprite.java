package com.valritor.sweets3;

/**
 * The image node: draws one frame of a sprite sheet stretched over the node's size, tinted by its
 * colour, with its children on top.
 */
class Sprite extends Container2 {
    SpriteSheet image;
    /**
     * The empty default has length 0, so a new sprite draws untinted.
     */
    int[] tint = Helpers.emptyIntArray;

    /** Takes the image and the size of its frame; a missing image leaves an empty node. */
    public Sprite initWithImage(SpriteSheet image) {
        init();
        this.image = image;
        if (image != null) {
            setSize(image.frameWidth, image.frameHeight, false, false);
        }
        return this;
    }

    public final Sprite init(SpriteSheet image) { return initWithImage(image); }
    public final Sprite initImage(SpriteSheet image) { return initWithImage(image); }
    public final Sprite initSprite(SpriteSheet image) { return initWithImage(image); }
    public final Sprite setTexture(SpriteSheet image) { return initWithImage(image); }
    public final Sprite setImage(SpriteSheet image) { return initWithImage(image); }
    public final Sprite setup(SpriteSheet image) { return initWithImage(image); }

    /** Swaps the image; the size follows the new frame unless kept. */
    public final Sprite setImage(SpriteSheet image, boolean keepWidth, boolean keepHeight) {
        this.image = image;
        if (image != null) {
            setSize(keepWidth ? getWidth() : image.frameWidth, keepHeight ? getHeight() : image.frameHeight, false, false);
        }
        return this;
    }

    /** The tint as red, green, blue 0-255; any other length draws the image untinted. */
    public final void setColor(int[] color) {
        // The array is stored as given, not copied, so later changes to it show in the next draw.
        tint = color;
    }

    public final void setTint(int[] color) {
        setColor(color);
    }

    @Override
    public void draw() {
        if (!visible) {
            return;
        }
        Graphics.pushTransform();
        float oldAlpha = Graphics.getAlpha();
        // The previous alpha is restored at the end so this node's alpha does not carry over to
        // whatever draws next.
        Graphics.setAlpha(getAlpha());
        Graphics.translate(getX(), getY());
        Graphics.rotate(getRotation());
        // Shifts the drawing so the pivot lands on the position. Pivot 0.5, 0.5 centres the node
        // there.
        Graphics.translate(-getWidth() * getPivotX(), -getHeight() * getPivotY());
        // Zero-sized frames are skipped, which also keeps the next line from dividing by 0.
        if (image != null && image.frameWidth > 0 && image.frameHeight > 0) {
            Graphics.pushTransform();
            // For example, a frame 32 wide on a node 64 wide gives x scale 2.
            Graphics.scale(getWidth() / image.frameWidth, getHeight() / image.frameHeight);
            if (Helpers.length(tint) == 3) {
                Graphics.setColor(tint[0], tint[1], tint[2]);
            }
            Graphics.drawFrame(image, image.pivotX, image.pivotY, 0);
            // Reset to white so the tint does not reach the children or later draws.
            Graphics.setColor(255, 255, 255);
            Graphics.popTransform();
        }
        // Children draw after the image, in list order. They share the node's transform but not
        // the image scale, which has been popped.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw();
        }
        Graphics.setAlpha(oldAlpha);
        Graphics.popTransform();
    }
}
