/*
 * Settings dialog with two sliders, for music and sound volume, above a pair of credit lines at
 * the bottom of the body. setupDialog lays out the body, and createToggleButton builds each slider
 * with this dialog as its callback. isComplete polls the sliders and applies their values,
 * setExpanded loads the stored volumes into the sliders, and onResult saves the volumes.
 */
package com.valritor.sweets3;

class SettingsDialog extends DialogPanel implements Callback {

    Slider musicButton = null;
    Slider soundButton = null;

    @Override
    public final void onResult(Slider button) {
        GameState2.soundManager.saveVolumes();
    }

    @Override
    public final boolean isComplete() {
        if (super.isComplete()) {
            return true;
        }

        // A volume of 0 turns music off. Any higher value turns it on and starts the menu track
        // again.
        if (musicButton.isComplete()) {
            GameState2.soundManager.setMusicVolume(musicButton.getValue());
            GameState2.soundManager.setMusicEnabled((GameState2.soundManager.getMusicVolume() > 0.0F));

            // Music starts again once its volume is above 0.
            if (GameState2.soundManager.isMusicEnabled()) {
                GameState2.soundManager.playMusic(GameBootstrap.musicTrack, 1);
            }

            return true;
        }

        if (soundButton.isComplete()) {
            GameState2.soundManager.setSoundVolume(soundButton.getValue());
            GameState2.soundManager.setSoundEnabled((GameState2.soundManager.getSoundVolume() > 0.0F));
            return true;
        }

        return false;
    }

    @Override
    public final void setExpanded(boolean animate) {
        // The sliders are synced only when animate is true.
        if (animate) {
            //sync buttons with current settings
            musicButton.setValue(GameState2.soundManager.getMusicVolume());
            soundButton.setValue(GameState2.soundManager.getSoundVolume());
        }

        super.setExpanded(animate);
    }

    public final SettingsDialog setupDialog(float width, float height, DialogListener newListener, boolean modal) {
        super.initDialog(width, height, Labels.captions[GameState2.languageIndex], newListener, modal);

        //add ok button
        Sprite btnSprite = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/btn_ok.png", "", 1, SpriteSheet.filterMode));
        addButton("ok", btnSprite);

        float fontScale;
        TextLabel label = new TextLabel().setup("\"Carefree\", Kevin MacLeod (incompetech.com)", FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        // Scaled to fit the body width, but capped at 6% of the content height.
        fontScale = body.getWidth() / label.getWidth();
        fontScale = MathUtils.min(fontScale, LayoutMetrics.getContentHeight() * 0.06F / label.getHeight());
        label.scaleUniform(fontScale, true, true);
        label.setPivot(0.5F, 1.0F);
        label.applyTint(Color.primary);
        body.addChild(label);

        TextLabel infoText = new TextLabel().setup("Licensed under Creative Commons: By Attribution 3.0 http://creativecommons.org/licenses/by/3.0/",
                FontSet.regular, label.getHeight() * 0.75F / FontSet.regular.getLineHeight(), 2, false, false, body.getWidth(), 0.0F, "");
        infoText.setPivot(0.5F, 1.0F);
        infoText.applyTint(Color.primary);
        // The info text is pinned to the body bottom first, so the credit label can be placed
        // right above it, at body height minus the info text height.
        infoText.setPosition(body.getWidth() * 0.5F, body.getHeight());
        body.addChild(infoText);

        label.setPosition(body.getWidth() * 0.5F, body.getHeight() - infoText.getHeight());

        // The option area is 90% of the space above the credit label. It is split into two text
        // bands of 35% each and three equal gaps. For example, a label top of 300 gives a 270
        // area, bands of 94.5 and gaps of 27. The music pair then sits in 27..121.5 and the sound
        // pair in 148.5..243.
        float optionHeight = label.getTop() * 0.9F;
        float optionTextHeight = optionHeight * 0.35F;
        float spaceHeight = (optionHeight - 2 * optionTextHeight) / 3;
        float btnHeight = LayoutMetrics.getContentHeight() * 0.085F * 0.75F;

        label = new TextLabel().setup(Labels.dialogs[GameState2.languageIndex], FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        fontScale = LayoutMetrics.getContentHeight() * 0.035F / label.getHeight();
        label.scaleUniform(fontScale, true, true);
        label.applyTint(Color.primary);
        label.setPivot(0.5F, 0.0F);
        body.addChild(label);

        musicButton = createToggleButton(body.getWidth(), btnHeight);
        musicButton.setPivot(0.0F, 1.0F);
        body.addChild(musicButton);

        // Half of the band height left over after the label and slider, used to centre the pair
        // inside its band.
        float labelPadding = (optionTextHeight - (musicButton.getHeight() + label.getHeight())) * 0.5F;
        label.setPosition(body.getWidth() * 0.5F, spaceHeight + labelPadding);
        musicButton.setPosition(0.0F, spaceHeight + optionTextHeight - labelPadding);

        label = new TextLabel().setup(Labels.errors[GameState2.languageIndex], FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        fontScale = LayoutMetrics.getContentHeight() * 0.035F / label.getHeight();
        label.scaleUniform(fontScale, true, true);
        label.applyTint(Color.primary);
        label.setPivot(0.5F, 0.0F);
        body.addChild(label);

        soundButton = createToggleButton(body.getWidth(), btnHeight);
        soundButton.setPivot(0.0F, 1.0F);
        body.addChild(soundButton);

        labelPadding = (optionTextHeight - (soundButton.getHeight() + label.getHeight())) * 0.5F;
        label.setPosition(body.getWidth() * 0.5F, optionTextHeight + 2 * spaceHeight + labelPadding);
        soundButton.setPosition(0.0F, 2 * spaceHeight + 2 * optionTextHeight - labelPadding);

        return this;
    }

    /**
     * The track is narrower than the slider by one button height. It holds two rounded bars, a
     * primary-coloured bar at the top added at depth -1 so it sorts behind, and an accent bar at
     * the bottom. The pill image is scaled to the full button height.
     */
    public final Slider createToggleButton(float width, float height) {
        //create image
        Container2 container = new Container2().init();
        container.setSize(width - height, height * 0.35F, true, true);

        RoundedRectFrame rectFactory = new RoundedRectFrame();
        Container2 background = rectFactory.createRect(container.getWidth(), height * 0.3F, height * 0.15F, Color.primary, false);
        background.setPivot(0.5F, 0.0F);
        background.setPosition(container.getWidth() * 0.5F, 0.0F);
        container.addChildAt(background, -1);

        rectFactory = new RoundedRectFrame();
        background = rectFactory.createRect(container.getWidth(), height * 0.3F, height * 0.15F, ArrayUtil.accentColor, false);
        background.setPivot(0.5F, 1.0F);
        background.setPosition(container.getWidth() * 0.5F, container.getHeight());
        container.addChild(background);

        //create pill
        Container2 pillButton = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/pill_red.png", "", 1, SpriteSheet.filterMode));
        pillButton.scaleUniform(height / pillButton.getHeight(), true, true);

        //create button
        Slider button = new Slider().initButton(width, height, container, pillButton, 1, this, pillButton.getHeight() * 0.25F);
        return button;
    }


    /**
     * Same as setupDialog.
     */
    public final SettingsDialog init(float width, float height, DialogListener newListener, boolean modal) {
        return setupDialog(width, height, newListener, modal);
    }
}
