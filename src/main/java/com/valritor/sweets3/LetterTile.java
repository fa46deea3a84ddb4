/*
 * A letter drawn over a pill sprite that can be recoloured and popped. setScoreAndPop stores the
 * value the pop tween uses, then either pops at once or schedules a ProgressAction whose listener
 * is this tile, so onAction pops it when the delay has passed.
 */
package com.valritor.sweets3;

class LetterTile extends Container2 implements ActionListener {
    Sprite base;
    TextLabel text;
    int score;

    public LetterTile() {
        super();
        this.base = null;
        this.text = null;
        this.score = 0;
    }

    @Override
    public final void onAction(Action action, Container2 target) {
        this.pop();
    }

    public final LetterTile init() {
        super.initBase();
        this.base = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/pill_red.png", "", 1, SpriteSheet.filterMode));
        this.setSize(this.base.getWidth(), this.base.getHeight(), true, true);
        this.base.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
        this.addChild(this.base);
        this.text = new TextLabel().setup("", FontSet.heavy, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        // The label is scaled so its height is three quarters of the tile's.
        this.text.setScale(this.getHeight() * 0.75f / this.text.getHeight(), true, true);
        this.text.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
        this.addChild(this.text);
        return this;
    }

    public final void setScoreAndPop(int value, int delay) {
        this.score = value;
        if (delay != 0) {
            this.runAction(new ProgressAction().create(delay, 0, this, false));
            return;
        }
        this.pop();
    }

    public final void pop() {
        // The tile shrinks to a tenth of its scale before the tween runs.
        this.setScale(0.1f, true, true);
        this.runAction(new TimedTween().setup(10.0f, this.score, null, 23));
    }

    public final void setLetter(String value) {
        this.text.setText(value, "");
    }

    public final String getLetter() {
        return this.text.getText();
    }

    public final void setColor(int index) {
        // The base's size is read first and restored after the image swap, so a differently sized
        // image keeps the tile's dimensions.
        float width = this.base.getWidth();
        float height = this.base.getHeight();
        this.base.setImage(GameState2.textureBank.loadImage(Color.pillImages[index], "", 1, SpriteSheet.filterMode), true, true);
        this.base.setSize(width, height, true, true);
    }

}
