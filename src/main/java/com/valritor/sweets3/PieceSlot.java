/*
 * Nine-patch panel with a text label that is scaled to fit. Optionally, a second copy of the label
 * sits slightly above the first with its own tint. configure runs the base init and then
 * buildPieces. After that, each setSize rescales the labels through layoutPieces.
 */
package com.valritor.sweets3;

class PieceSlot extends NinePatchBase {
    float textHeight = 0.0F;
    TextLabel topPiece = null;
    TextLabel bottomPiece = null;
    String label = "";
    @Override
    public final void setSize(float W, float H, boolean bk, boolean X) {
        // The third size flag is always forced to false, whatever the caller passes.
        super.setSize(W, H, false, X);
        // bottomPiece is null until buildPieces runs, so rescaling is skipped before then.
        if (this.bottomPiece != null) this.layoutPieces();
    }
    public final PieceSlot configure(String text, TextureRegion font, int[] color, int[] topColor, SpriteSheet image, int marginW, int marginE, int marginN, int marginS, boolean allowStretch, float textY, float textHeight) {
        super.init(image, marginW, marginE, marginN, marginS, allowStretch);
        this.textHeight = textHeight;
        this.buildPieces(text, font, color, topColor, textY);
        return this;
    }
    public final void buildPieces(String text, TextureRegion font, int[] color, int[] topColor, float textY) {
        // The upper copy is built only when topColor has exactly three entries.
        if (Helpers.length(topColor) == 3) {
            this.topPiece = new TextLabel().setup(text, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
            // The top copy sits 3% of the slot height above the bottom one, with textY as the
            // fraction of the height.
            this.topPiece.setPosition(this.getWidth() * 0.5F, this.getHeight() * (textY + 0.03F));
            // No tint is applied when topColor equals LayoutMetrics.widths.
            if (!ArrayUtil2.equal(topColor, LayoutMetrics.widths)) {
                this.topPiece.applyTint(topColor);
            }
            this.addChild(this.topPiece);
        }
        this.bottomPiece = new TextLabel().setup(text, font, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        this.bottomPiece.setPosition(this.getWidth() * 0.5F, this.getHeight() * textY);
        // The lower label is tinted only for a three-entry color that differs from
        // LayoutMetrics.widths.
        if (Helpers.length(color) == 3 && !ArrayUtil2.equal(color, LayoutMetrics.widths)) {
            this.bottomPiece.applyTint(color);
        }
        this.addChild(this.bottomPiece);
        // Scaling happens after both labels exist, so both get the same factor.
        this.layoutPieces();
    }
    public final void layoutPieces() {
        // Uses the smaller of the height-fit and width-fit factors, so the label fills textHeight
        // of the height but never more than 80% of the width.
        float scale0 = MathUtils.min(this.getHeight() * this.textHeight / this.bottomPiece.getHeight(), (this.getWidth() * 0.8F) / this.bottomPiece.getWidth());
        // With a height of 100, textHeight 0.4 and a label 20 tall, the height fit is 2.0. With a
        // width of 200 and a label 100 wide, the width fit is 160/100 = 1.6. The smaller value,
        // 1.6, is used for both copies.
        this.bottomPiece.setScale(scale0, true, true);
        if (this.topPiece != null) this.topPiece.setScale(scale0, true, true);
    }

    public final PieceSlot initButton(String text, TextureRegion font, int[] color, int[] topColor, SpriteSheet image, int marginW, int marginE, int marginN, int marginS, boolean allowStretch, float textY, float textHeight) {
        return configure(text, font, color, topColor, image, marginW, marginE, marginN, marginS, allowStretch, textY, textHeight);
    }
}
