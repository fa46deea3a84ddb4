/*
 * Builds a filled rounded rectangle from white sprites: two overlapping squares stretched into a
 * cross, plus circles of diameter 2r at the corners, all tinted together. With topBottom set, the
 * second square spans from y=r to h and only the two corners at y=r get circles, so the corners at
 * h stay square.
 */
package com.valritor.sweets3;

//Rounded rectangle drawn as quads for the edges, and then circles for the corners.

class RoundedRectFrame extends Container2 {

    Sprite[] edgeSquares = new Sprite[2];
    Sprite[] cornerCircles = new Sprite[0];

    public final RoundedRectFrame init(float w, float h, float r, int[] color,  boolean topBottom) {

        super.initNode();

        resize(w, h, true, true);

        edgeSquares[0] = new Sprite()
                .initWithImage(GameState2.textureBank.
                    load("nuts_square_white_16.png", "", 1, SpriteSheet.filterMode));
        // For w=200, h=100, r=10 this strip is 180 by 100 and centred, and the other is 200 by 80.
        // The circles then sit at (10,10), (190,10), (190,90) and (10,90).
        edgeSquares[0].resize(w - r * 2, h, true, true);
        edgeSquares[0].setPosition(w * 0.5f, h * 0.5f);
        addChild(edgeSquares[0]);

        edgeSquares[1] = new Sprite()
                .initWithImage(GameState2.textureBank.
                    load("nuts_square_white_16.png", "", 1, SpriteSheet.filterMode));
        //End points and widths of the horizontal edge section.
        if (topBottom) {
            edgeSquares[1].resize(w, h - r, true, true);
            edgeSquares[1].setAnchor(0.5f, 1);
            edgeSquares[1].setPosition(w * 0.5f, h);
        }
        else {
            edgeSquares[1].resize(w, h - r * 2, true, true);
            edgeSquares[1].setPosition(w * 0.5f, h * 0.5f);
        }
        addChild(edgeSquares[1]);

        //Make a circle per corner.
        if (topBottom) {
            // Only the first two cx/cy entries are used here, which are the corners at y=r.
            cornerCircles = new Sprite[2];
        }
        else cornerCircles = new Sprite[4];
        float cx[] = {r, w - r,  w - r,  r};
        float cy[] = {r, r, h - r, h - r};
        for ( int i = 0; i <  Helpers.length(cornerCircles); ++i) {
            cornerCircles[i] = new Sprite().initWithImage(GameState2.textureBank.
                    load("nuts_circle_white_256.png", "", 1, SpriteSheet.filterMode));
            cornerCircles[i].resize(r * 2, r * 2, true, true);
            cornerCircles[i].setPosition(cx[i], cy[i]);
            addChild(cornerCircles[i]);
        }

        tint(color);
        return this;
    }

    public final void tint(int color[]) {
        // Colour is applied only to a three-entry array that ArrayUtil2.sameValues does not match
        // against LayoutMetrics.widths; otherwise the sprites keep their current colour.
        if (Helpers.length(color) == 3 && !ArrayUtil2.sameValues(LayoutMetrics.widths, color)) {
            for ( int i = 0; i <  Helpers.length(edgeSquares); ++i)
                edgeSquares[i].setColor(color);
            for ( int i = 0; i <  Helpers.length(cornerCircles); ++i)
                cornerCircles[i].setColor(color);
        }
    }

    /**
     * These three aliases forward unchanged to init.
     */
    public final RoundedRectFrame create(float w, float h, float r, int[] color, boolean topBottom) { return init(w, h, r, color, topBottom); }
    public final RoundedRectFrame build(float w, float h, float r, int[] color, boolean topBottom) { return init(w, h, r, color, topBottom); }
    public final RoundedRectFrame createRect(float w, float h, float r, int[] color, boolean topBottom) { return init(w, h, r, color, topBottom); }
}
