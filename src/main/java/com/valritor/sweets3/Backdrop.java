package com.valritor.sweets3;

/**
 * A screen's camera: an empty node the size of the screen, drawn behind everything. Its position
 * is the offset the screen's content is drawn at.
 */
class Backdrop extends Container2 {
    @Override
    public final Backdrop init() {
        super.init();
        // A 0,0 pivot places the node by its corner, so its position is the offset itself.
        setPivot(0.0f, 0.0f);
        setSize(Platform.getWidth(), Platform.getHeight(), false, false);
        return this;
    }
}
