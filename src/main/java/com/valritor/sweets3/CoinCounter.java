/*
 * Shows a coin total as text centred on a background image; init builds the sprite and label, and
 * setCoins updates both the shown text and the stored count.
 */
package com.valritor.sweets3;

class CoinCounter extends Sprite {
    TextLabel label;
    int coins;

    public CoinCounter() {
        super();
        this.label = null;
        this.coins = 0;
    }

    public final CoinCounter init(float width) {
        super.initWithImage(GameState2.textureBank.loadImage("images/bg_coin_counter.png", "", 1, SpriteSheet.filterMode));
        // The scale factor is the argument divided by the image height, so the argument fixes the
        // drawn size.
        this.setScale(width / this.getHeight(), true, true);
        this.label = new TextLabel().setup("", FontSet.heavy, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.label.setScale(this.getHeight() * 0.6f / this.label.getHeight(), true, true);
        this.label.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.47f);
        this.label.applyTint(Color.coinText);
        this.addChild(this.label);
        this.setCoins(0);
        return this;
    }

    public final void setCoins(int value) {
        this.label.setText(String.valueOf(value), "");
        this.coins = value;
    }

}
