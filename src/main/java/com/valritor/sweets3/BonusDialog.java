/*
 * Shows a dialog whose footer holds a title, a hidden coin carrying the star count, and three star
 * emitters. When the panel's opening tween finishes, onAction shrinks the coin to a tenth of its
 * size, shows it below the title, starts its tween and sets the animating flag. The first tap on
 * the coin then fires the emitters with staggered delays and enlarges the coin. It also gives the
 * coin's tween this dialog as listener; onAction hides the coin when it is called with the coin as
 * parent. setExpanded keeps the coin's visibility in step with the panel.
 */
package com.valritor.sweets3;

/**
 * A dialog panel showing a coin that bursts into star particles when tapped.
 */
class BonusDialog extends DialogPanel {

    TextLabel titleText = null;
    Sprite coinSprite = null;
    /**
     * Target on-screen coin height, 7% of content height, and the base for every coin scale below.
     */
    float coinSize = 0;

    World[] stars = new World[3];
    /**
     * True from the moment the coin appears until its first tap; it gates the tap check in
     * isComplete.
     */
    boolean animating = false;

    public final BonusDialog setup(float width, float height, String header,
            DialogListener callback, boolean closedMark) {
        super.buildPanel(width, height, header, callback, closedMark);

        SpriteSheet closeButtonGfx = GameState2.textureBank.load("images/btn_ok.png", "",
            1, SpriteSheet.filterMode);
        addButton("ok", new Sprite().initWithImage(closeButtonGfx));

        //Level type text.
        int language = GameState2.languageIndex;
        titleText = new TextLabel().setup(Labels.items[language],
                FontSet.regular, LayoutMetrics.getContentHeight() * 0.035f / FontSet.regular.getLineHeight(),
                2, false, false, footer.getWidth(), 0,  "");
        titleText.applyTint(Color.textColor);
        titleText.setPosition(footer.getWidth() * 0.5f, footer.getHeight() * 0.3f);
        footer.addChild(titleText);

        coinSprite = new Sprite().initWithImage(GameState2.textureBank.load("images/coin_flat.png", "",
            1, SpriteSheet.filterMode));
        coinSize = LayoutMetrics.getContentHeight() *0.07f;
        coinSprite.setScale(coinSize / coinSprite.getHeight(), true, true);
        footer.addChild(coinSprite);

        String s = String.valueOf(GameState.stars);
        Container2 starLabel = new TextLabel().setup(s,
                FontSet.heavy, 1, 1, false, false, 0, 0,  "");
        // Placed in the coin's own space near its centre, then scaled to the smaller of half the
        // coin height and three quarters of its width, so longer star counts still fit.
        starLabel.setPosition(coinSprite.getWidth() * 0.45f, coinSprite.getHeight() * 0.47f);
        starLabel.setScale(MathUtils.min(coinSprite.getHeight() * 0.5f / starLabel.getHeight(),
            coinSprite.getWidth() * 0.75f / starLabel.getWidth()), true, true);
        coinSprite.addChild(starLabel);

        // Stays hidden until onAction reveals it after the panel opens.
        coinSprite.setVisible(false);

        for (int i = 0; i < Helpers.length(stars); ++i) {
            SpriteSheet star = GameState2.textureBank.load("images/star_particle.png", "",
                1, SpriteSheet.filterMode);
            // Each of the three emitters loads the same texture; emitting is switched on only in
            // isComplete.
            World ps = new World().initEmitter(star, null,  null, true);
            ps.setParticleSize(LayoutMetrics.getContentHeight() * 0.03f, 0.25f);
            ps.setFadeRange(-0.5f, 0.1f);
            ps.setLifeSpan(2000.0f, 0);
            ps.emitRate = 20;
            ps.spreadAngle = 180.0f;
            ps.setSpeedRange(LayoutMetrics.getContentHeight() * 0.3f,
                    LayoutMetrics.getContentHeight() * 0.01f);
            ps.setDrag(0.9f);
            ps.setDirectionRange(0.0f, 90.0f);
            ps.setGravity(-LayoutMetrics.getContentHeight() * 0.02f);
            ps.setScaleRange(2.0f, 0.0f);
            ps.spinSpeed = 180.0f;
            footer.addChild(ps);
            ps.setMaxParticles(15);
            stars[i] = ps;
        }
        return this;
    }

    @Override
    public final void onAction(Action component, Container2 parent) {
        super.onAction(component, parent);
        // Runs only when the panel's own tween finishes while opening. The coin starts at a tenth
        // of coinSize, e.g. 7 when coinSize is 70.
        if (component == tween && opening) {

            coinSprite.setScale(
                    coinSize * 0.1f / coinSprite.getHeight(),
                    true, true);
            coinSprite.setPosition(
                    footer.getWidth() * 0.5f,
                    titleText.getBottom() + 0.75f * coinSize
            );
            coinSprite.setVisible(true);
            coinSprite.addTween(new TimedTween().setup(10.0f, 500,  null, 23));

            animating = true;
            // The emitters are moved onto the coin so the burst starts from it.
            for (int i = 0; i < Helpers.length(stars); ++i) {
                stars[i].setPosition(
                    coinSprite.getX(),
                    coinSprite.getY()
                );
            }
        } else if (parent == coinSprite) coinSprite.setVisible(false);
    }

    @Override
    public final boolean isComplete() {
        if(animating && Input.touchHit(0) != 0 &&
                coinSprite.contains(Input.touchX(0), Input.touchY(0))) {
            // Start delays step by 0.25, giving 0, 0.25 and 0.5 for the three emitters. elapsed is
            // reset so each burst starts fresh.
            float t = 0;
            for (int i = 0; i < Helpers.length(stars); ++i) {
                stars[i].elapsed = 0;
                stars[i].setStartDelay(t);
                stars[i].emitting = true;
                t += 0.25f;
            }
            // Cleared so later taps fall through to the base check; the burst fires at most once
            // per opening.
            animating = false;
            coinSprite.setScale(
                    coinSize * 1.5f / coinSprite.getHeight(),
                    true, true);
            coinSprite.addTween(new TimedTween().setup(0.01f, 1500,  this, 23));
            GameState2.soundManager.playSound(GameBootstrap.coinsSound, -1, 1.0f);
            // The tap is consumed here without consulting the base panel.
            return true;
        }
        return super.isComplete();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        coinSprite.setVisible(expanded);
        // Pending coin tweens are dropped on collapse, so none carries over into the next opening.
        if(!expanded) coinSprite.clearActions();
    }

    /**
     * Both aliases forward unchanged to setup.
     */
    public final BonusDialog setupPanel(float width, float height, String header, DialogListener callback, boolean closedMark) {
        return setup(width, height, header, callback, closedMark);
    }

    public final BonusDialog init(float width, float height, String header, DialogListener callback, boolean closedMark) {
        return setup(width, height, header, callback, closedMark);
    }
}
