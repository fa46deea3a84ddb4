/*
 * Header bar holding a background image, title and score labels, back and settings touch areas, a
 * coin counter, and a rounded frame behind the labels. init builds and lays out everything from
 * the bar height h. isComplete turns a press on one of the three touch areas into a click sound
 * and a GameHost call. showLevel, showScore and setProgress update the texts and the coin count
 * later.
 */
package com.valritor.sweets3;

class TopBar extends Container2 implements Completable {
    // ---- Fields ----
    GameHost listener = null;
    TextLabel titleLabel = null;
    TextLabel scoreLabel = null;
    Container2 backArea = null;
    Container2 settingsArea = null;
    CoinCounter progressBar = null;
    int maxLevel = 0;
    
    @Override
    public final boolean isComplete() {
        // Only a fresh press is handled. The areas are tested in order, back, settings, then coin
        // counter, and the first hit wins.
        if (Input.isPressed(0) != 0) {
            if (this.backArea.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState2.soundManager.play(GameBootstrap.clickSound, -1, 1.0F);
                this.listener.setActive(true);
                return true;
            }
            if (this.settingsArea.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState2.soundManager.play(GameBootstrap.clickSound, -1, 1.0F);
                this.listener.setButtonsEnabled(true);
                return true;
            }
            if (this.progressBar.hitTest(Input.touchX(0), Input.touchY(0))) {
                GameState2.soundManager.play(GameBootstrap.clickSound, -1, 1.0F);
                this.listener.setHintVisible(true);
                return true;
            }
        }
        return false;
    }
    
    public final TopBar init(float w, float h, GameHost listener) {
        super.init();
        this.setSize(w, h, true, true);
        this.listener = listener;
        
        Container2 bg = new Sprite().init(GameState2.textureBank.load("images/bg_header_2.png", "", 1, SpriteSheet.filterMode));
        // The larger factor makes the image cover the full width and at least h divided by 0.66 in
        // height.
        bg.setScale(MathUtils.max(h / (bg.getHeight() * 0.66F), w / bg.getWidth()), true, true);
        // The image is enlarged further if it is still shorter than the top margin plus the bar
        // height.
        if (bg.getHeight() < LayoutMetrics.getTopMargin() + h) {
            bg.setScale((LayoutMetrics.getTopMargin() + h) / bg.getHeight(), true, true);
        }
        bg.setOrigin(0.5F, 1.0F);
        // The image is anchored by its bottom centre at (w/2, h) and placed behind the other
        // children.
        bg.setPosition(w * 0.5F, h);
        this.addChildAt(bg, -2);
        
        this.titleLabel = new TextLabel().setup("", FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        // The "99" placeholder fixes the label size before showLevel writes the real number.
        this.titleLabel.setText(Labels.jingles[GameState2.languageIndex].toUpperCase() + " 99", "");
        // The title is scaled so its height is 0.3 * h * Scale.factor.
        this.titleLabel.setScale(0.3F * h * Scale.factor / this.titleLabel.getHeight(), true, true);
        this.titleLabel.setOrigin(0.5F, 0.0F);
        this.titleLabel.setPosition(w * 0.5F, h * 0.08F);
        this.addChild(this.titleLabel);
        
        this.scoreLabel = new TextLabel().setup("", GameBootstrap.lightFont, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        // A placeholder reading 0 of 10 sizes the score label; its height is then set to 22% of h.
        this.scoreLabel.setText(Labels.keys[GameState2.languageIndex] + " " + 0 + " " + Labels.labels[GameState2.languageIndex] + " " + 10, "");
        this.scoreLabel.setScale(h * 0.22F / this.scoreLabel.getHeight(), true, true);
        this.scoreLabel.setOrigin(0.5F, 0.0F);
        this.scoreLabel.setPosition(w * 0.5F, this.titleLabel.getBottom() - this.titleLabel.getHeight() * 0.2F);
        this.addChild(this.scoreLabel);
        
        this.backArea = new Container2().init();
        // The back touch area is larger than its icon: h*0.55 by h*0.75, starting h*0.1 from the
        // left edge.
        this.backArea.setSize(h * 0.55F, h * 0.75F, true, true);
        this.backArea.setPosition(h * 0.1F, 0.0F);
        this.backArea.setOrigin(0.0F, 0.0F);
        this.addChild(this.backArea);
        Container2 backIcon = new Sprite().init(GameState2.textureBank.load("images/btn_back.png", "", 1, SpriteSheet.filterMode));
        backIcon.setScale(h * 0.45F / backIcon.getHeight(), true, true);
        backIcon.setOrigin(0.0F, 0.0F);
        backIcon.setPosition(0.0F, h * 0.1F);
        this.backArea.addChild(backIcon);
        
        this.settingsArea = new Container2().init();
        // The settings area has the same size as the back area and starts at the back area's right
        // edge.
        this.settingsArea.setSize(this.backArea.getWidth(), this.backArea.getHeight(), true, true);
        this.settingsArea.setOrigin(0.0F, 0.0F);
        this.settingsArea.setPosition(this.backArea.getRight(), 0.0F);
        this.addChild(this.settingsArea);
        Container2 settingsIcon = new Sprite().init(GameState2.textureBank.load("images/btn_settings.png", "", 1, SpriteSheet.filterMode));
        settingsIcon.setScale(h * 0.45F / settingsIcon.getHeight(), true, true);
        settingsIcon.setOrigin(0.0F, 0.0F);
        settingsIcon.setPosition(0.0F, h * 0.1F);
        this.settingsArea.addChild(settingsIcon);
        
        this.progressBar = new CoinCounter().init(h * 0.42F);
        this.progressBar.setOrigin(1.0F, 0.0F);
        // The counter is right-aligned, with an inset of 5% of h from the bar's right edge.
        this.progressBar.setPosition(w - h * 0.05F, h * 0.1F);
        this.progressBar.setCoins(GameState.getCoins());
        this.addChild(this.progressBar);
        
        // The frame width is 1.5 times the wider label, but it is reduced so its right half ends
        // 10% of the counter's width before the counter. With w=1000, counter left at 750 and
        // counter width 100, the limit is 740, and the width becomes (740-500)*2 = 480.
        float textWidth = MathUtils.max(this.titleLabel.getWidth(), this.scoreLabel.getWidth()) * 1.5F;
        float barWidth = textWidth;
        if ((w + barWidth) * 0.5F > this.progressBar.getLeft() - this.progressBar.getWidth() * 0.1F) {
            barWidth = (this.progressBar.getLeft() - this.progressBar.getWidth() * 0.1F - w * 0.5F) * 2.0F;
        }
        // The frame spans from the title top to the score bottom plus 5%, and is centred between
        // them.
        float barHeight = (this.scoreLabel.getBottom() - this.titleLabel.getTop()) * 1.05F;
        float barY = (this.scoreLabel.getBottom() + this.titleLabel.getTop()) * 0.5F;
        
        Container2 outline = new RoundedRectFrame().init(barWidth, barHeight, barHeight * 0.5F, Color.panel, false);
        // The fill is larger than the outline by 5% of the frame height on each side. Both use a
        // radius of half their height. The fill is placed one layer further back than the outline.
        Container2 fill = new RoundedRectFrame().init(barWidth + barHeight * 0.05F * 2.0F, barHeight + barHeight * 0.05F * 2.0F, (barHeight + barHeight * 0.05F * 2.0F) * 0.5F, LayoutMetrics.widths, false);
        outline.setPosition(this.titleLabel.getX(), barY);
        this.addChildAt(outline, -1);
        fill.setPosition(outline.getX(), outline.getY());
        this.addChildAt(fill, -2);
        
        return this;
    }
    
    public final void showLevel(int levelIdx, int progress) {
        this.titleLabel.setText(Labels.jingles[GameState2.languageIndex].toUpperCase() + " " + (levelIdx + 1), "");
        // maxLevel is fixed at 10 here, and showScore reuses it. Before showLevel runs, it is 0.
        this.maxLevel = 10;
        this.scoreLabel.setText(Labels.keys[GameState2.languageIndex] + " " + progress + " " + Labels.labels[GameState2.languageIndex] + " " + this.maxLevel, "");
        this.progressBar.setCoins(GameState.getCoins());
    }
    
    public final void setProgress(int coins) {
        this.progressBar.setCoins(coins);
    }
    
    public final void showScore(int score) {
        this.scoreLabel.setText(Labels.keys[GameState2.languageIndex] + " " + score + " " + Labels.labels[GameState2.languageIndex] + " " + this.maxLevel, "");
    }
}
