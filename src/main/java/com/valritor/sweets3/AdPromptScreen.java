/*
 * Builds a dialog whose footer holds a scaled install button, a prompt message and a tappable
 * pause-ad label, and turns taps on them into listener results. setup must run first, because it
 * creates the fields that setMessage and isComplete read. isComplete asks the base panel first,
 * then tests touch 0 against the button and then the label. Either hit plays the click sound,
 * collapses the panel and reports a string result.
 */
package com.valritor.sweets3;

/**
 * A prompt panel with an install button and a pause ad option.
 */
class AdPromptScreen extends DialogPanel {

    PieceSlot installButton = null;
    TextLabel messageText = null;
    TextLabel pauseText = null;

    /**
     * Adds an install button, a prompt message and a pause-ad label to the footer. Button and
     * label text come from the current language index.
     */
    public final AdPromptScreen setup(float width, float height,
            String title, String prompt, DialogListener cb, boolean addButtons) {
        // Runs before anything touches footer, which every element below is sized from and added
        // to.
        super.buildPanel(width, height, title, cb, addButtons);

        //Install button.
        PieceSlot sound = new PieceSlot();
        String text = Labels.footers[GameState2.languageIndex];
        SpriteSheet redButton = GameState2.textureBank.
                load("images/btn_bg_red.png", "", 1, SpriteSheet.filterMode);
        // The new button is scaled by the smaller of two ratios, so it fits both 8.5% of content
        // height and 80% of footer width. With content height 1000 and a 100-tall button the first
        // ratio is 0.85; with a 500-wide footer and a 400-wide button the second is 1.0, so 0.85
        // is used.
        installButton = sound.initButton(text, FontSet.heavy,
            Helpers.defaultColor, Helpers.defaultColor,
            redButton,
            44, 44, 46, 46,
            false, 0.5f, 0.8f);
        //Scale the button to fit the panel.
        installButton.setScale(
            MathUtils.min(
             LayoutMetrics.getContentHeight() * 0.085f /
             installButton.getHeight(),
             footer.getWidth() * 0.8f /
             installButton.getWidth()
            ),
            true, true
        );
        installButton.setAnchor(0.5f, 1);
        installButton.setPosition(footer.getWidth() * 0.5f, footer.getHeight() - installButton.getHeight() * 0.5f);
        footer.addChild(installButton);

        //Player prompt reminder.
        float ts = LayoutMetrics.getContentHeight() * 0.035f * Scale.factor / FontSet.regular.getLineHeight();
        // The text scale maps 3.5% of content height onto one regular-font line, times
        // Scale.factor. Content height 1000 and line height 70 give 0.5.
        messageText = new TextLabel().setup(prompt, FontSet.regular,
                ts, 2, false, false,
                footer.getWidth(), 0,  "");
        messageText.setPosition(footer.getWidth() * 0.5f, installButton.getTop() * 0.5f);
        messageText.applyTint(Color.textColor);
        footer.addChild(messageText);

        //Pause ad option.
        ts = LayoutMetrics.getContentHeight() * 0.035f * Scale.factor / FontSet.heavy.getLineHeight();
        // The same formula uses the heavy font's line height, so both texts aim at the same line
        // height.
        pauseText = new TextLabel().setup(Labels.scores[GameState2.languageIndex], FontSet.heavy,
                ts, 2, false, false,
                footer.getWidth(), 0,  "");
        // Anchored by its y=0 edge at footer height, so it sits against that edge of the footer.
        pauseText.setAnchor(0.5f, 0);
        pauseText.setPosition(footer.getWidth() * 0.5f, footer.getHeight());
        pauseText.applyTint(Color.textColor);
        pauseText.setAlpha(0.9f, true);
        footer.addChild(pauseText);
        return this;
    }

    /**
     * Sets the text of the prompt message.
     */
    public final void setMessage(String msg) {
        // Needs setup to have run, because messageText is null before that.
        messageText.setText(msg, "");
    }

    /**
     * Handles taps on the install button and the pause ad text.
     */
    @Override
    public final boolean isComplete() {
        // The base panel's completion check comes first; the footer taps are tested only when it
        // reports false.
        if (super.isComplete()) return true;
        if (Input.touchHit(0) != 0) {
            // The button is tested before the label, so a tap inside both reports install.
            if (installButton.contains(
                    Input.touchX(0), Input.touchY(0))) {
                GameState2.soundManager.
                        playSound(GameBootstrap.clickSound, -1, 1.0f);
                setExpanded(false);
                listener.onResult(this, "install");
                return true;
            }
            if (pauseText.contains(
                    Input.touchX(0), Input.touchY(0))) {
                GameState2.soundManager.
                        playSound(GameBootstrap.clickSound, -1, 1.0f);
                setExpanded(false);
                listener.onResult(this, "pause ad");
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards unchanged to setup.
     */
    public final AdPromptScreen init(float width, float height, String title, String prompt, DialogListener cb, boolean addButtons) {
        return setup(width, height, title, prompt, cb, addButtons);
    }
}
