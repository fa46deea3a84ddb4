/*
 * A dialog with a message and two buttons whose labels, "rate" and "close", are passed to the
 * listener on a tap. setupChoices builds the base dialog, the message and the buttons, and must
 * run before isComplete, which reads the buttons. The message and title depend on
 * GameBootstrap.ratingMode: mode 0 appends formatted text with the argument "25", and any other
 * mode appends a win text and sets a title.
 */
package com.valritor.sweets3;

class ChoiceDialog extends DialogPanel
{
          TextLabel messageLabel = null;
          /**
           * The loops run over this array's length, so the labels, buttons and paths arrays in
           * setupChoices need at least two entries each.
           */
          PieceSlot[] choiceButtons = new PieceSlot[2];
    ChoiceDialog () {
    }

    /**
     * The base check runs first. After that, only the first touch is tested, and the first button
     * containing it wins: it plays the click sound, collapses the dialog and passes its label to
     * the listener. A tap that misses both buttons returns false.
     */
    @Override public final boolean isComplete () {
        if (super.isComplete()) {
            return true;
        }

        if (Input.touchHit(0) != 0) {
            for (int i = 0; i < Helpers.length(this.choiceButtons); i += 1) {
                if (this.choiceButtons[i].contains(Input.touchX(0), Input.touchY(0))) {
                    GameState2.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0f);
                    this.setExpanded(false);
                    listener.onChoice(this, this.choiceButtons[i].label);
                    return true;
                }

            }

            return false;
        }

        return false;
    }
    public final ChoiceDialog setupChoices (float width, float height, String win, DialogListener listener, boolean removed) {
        float labelH = 0.0f;
        super.setupDialog(width, height, win, listener, removed);
        // The message height is 3.5% of the content height, times Scale.factor, divided by the
        // font line height to give the label scale. For example, 1000 × 0.035 = 35, × 1.2 = 42,
        // and a line height of 42 gives a scale of 1.0.
        labelH = 0.035f * LayoutMetrics.getContentHeight();
        labelH *= Scale.factor;
        labelH /= GameBootstrap.lightFont.getLineHeight();
        this.messageLabel = new TextLabel();
        int language = GameState2.languageIndex;
        String message = Labels.urls[language];
        if (GameBootstrap.ratingMode == 0) {
            message += FloatUtil.format(Labels.values[language], new String[] {
                "25"
            });
        } else {
            message += Labels.winTexts[language];
            this.setTitle(Labels.extras[language]);
        }

        this.messageLabel = this.messageLabel.setup(message, GameBootstrap.lightFont, labelH, 2, false, false, this.content.getWidth() * 0.9f, 0.0f, "");
        this.messageLabel.applyTint(Color.dialogText);
        this.content.addChild(this.messageLabel);
        String[] labels = new String[] {
            Labels.extras[language],
            Labels.yesNo[language]
        };
        String[] buttons = new String[] {
            "rate",
            "close"
        };
        String[] paths = new String[] {
            "images/btn_bg_red.png",
            "images/btn_bg_yellow.png"
        };
        // Buttons are 8.5% of the content height and four times as wide as high. If that exceeds
        // 80% of the content width, the width is capped and the height follows. For example, a
        // height of 85 needs a width of 340; with a content width of 300 the width becomes 240 and
        // the height 60.
        float buttonHeight = 0.085f * LayoutMetrics.getContentHeight();
        float buttonWidth = buttonHeight / 0.25f;
        float margin = 0.0f;
        if (buttonWidth > this.content.getWidth() * 0.8f) {
            buttonWidth = this.content.getWidth() * 0.8f;
            buttonHeight = buttonWidth * 0.25f;
        }

        for (int i = 0; i < Helpers.length(this.choiceButtons); i += 1) {
            this.choiceButtons[i] = new PieceSlot();
            String str = labels[i];
            TextureRegion f = FontSet.heavy;
            int[] size = Helpers.emptyIntArray;
            this.choiceButtons[i] = this.choiceButtons[i].configure(str, f, size, size, GameState2.textureBank.getImage(paths[i], "", 1, SpriteSheet.filterMode), 44, 44, 46, 46, false, 0.5f, 0.8f);
            this.choiceButtons[i].setSize(buttonWidth, buttonHeight, true, true);
            // The height left after the message and the buttons is split into count + 2 equal
            // gaps. With a content height of 600, a message of 200 and two 60-high buttons, the
            // margin is (600 - 200 - 120) / 4 = 70.
            margin = (this.content.getHeight() - this.messageLabel.getHeight() - this.choiceButtons[i].getHeight() * Helpers.length(this.choiceButtons)) / (Helpers.length(this.choiceButtons) + 2);
            // Button centres sit below the message, each after its own gap. With the numbers
            // above, button 0 is centred at 200 + 140 + 30 = 370 and button 1 at 200 + 210 + 90 =
            // 500, which leaves a 70 gap at the bottom.
            float buttonY = this.messageLabel.getHeight();
            buttonY += margin * (i + 2);
            buttonY += this.choiceButtons[i].getHeight() * ((float) i + 0.5f);
            this.choiceButtons[i].setPosition(0.5f * this.content.getWidth(), buttonY);
            // The label is set after configure, and isComplete hands it to the listener.
            this.choiceButtons[i].label = buttons[i];
            this.content.addChild(this.choiceButtons[i]);
        }

        // The message is placed after the loop because it needs margin. Its top lands one gap
        // down, spanning 70 to 270 in the example above.
        this.messageLabel.setPosition(0.5f * this.content.getWidth(), this.messageLabel.getHeight() * 0.5f + margin);
        return this;
    }
}
