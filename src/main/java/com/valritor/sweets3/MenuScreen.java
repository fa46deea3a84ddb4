/*
 * Title screen. build lays out the backgrounds, a dimmer, a tappable title that starts play,
 * settings and globe buttons, a settings dialog and, once level 1 is unlocked, a reward layer.
 * isComplete checks input each frame in a fixed priority order and returns true once something
 * handled it. Dialogs open above the dimmer because they sit at depths 11 to 13 over its depth of
 * 10, and onToggled shows or hides the dimmer. isClickable also completes a saved timed session
 * whose end time has passed.
 */
package com.valritor.sweets3;

class MenuScreen extends Container implements DialogListener, BoardListener, ActionListener {

    Dimmer dimmer = null;
    LetterRow titleRow = null;
    Sprite settingsButton = null;
    Sprite globeButton = null;
    SettingsDialog settingsDialog = null;
    RewardLayer rewardLayer = null;
    BonusDialog bonusDialog = null;
    SingleButtonDialog messageDialog = null;

    @Override
    public final void onAction(Action action, Container2 sender) {
        if (rewardLayer.refreshContent()) {
            //remove dummy action
            removeAction(action);
        }
    }

    @Override
    public final void onEvent(int eventCode, Product piece, int points, String text) {
        //show help on board event
        if (eventCode == 0) {
            showDialog(Labels.zones[GameState2.languageIndex], Labels.grid[GameState2.languageIndex][eventCode]);
        } else if (eventCode == 3) {
            showDialog(Labels.bonuses[GameState2.languageIndex], Labels.grid[GameState2.languageIndex][eventCode]);
        } else if (eventCode == 2) {
            showDialog(Labels.bonuses[GameState2.languageIndex], Labels.grid[GameState2.languageIndex][eventCode]);
        } else {
            showDialog(Labels.credits[GameState2.languageIndex], Labels.grid[GameState2.languageIndex][4]);
        }
    }

    @Override
    public final void onBatch(int batchCount, Product[] pieces) {
    }

    @Override
    public final boolean isComplete() {
        if (super.isComplete()) {
            return true;
        }

        if ((Input.keyHit(27) != 0) || (Input.joyHit(6, 0) != 0) || (GameState2.app.consumePending(true))) {
            if (GameState2.app.consumePending(false)) {
                GameState2.app.destroy();
            }
            return true;
        }

        if (Input.touchHit(0) != 0) {
            if (titleRow.isVisible() && titleRow.hit(Input.touchX(0), Input.touchY(0))) {
                //play button sound
                GameState2.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0F);

                // While level 1 is still locked, the first level starts directly. Otherwise the
                // player goes to the level map.
                if (GameState.isLevelUnlocked(1) == 0) {
                    //open first level
                    GameScene.startLevel(0, false);
                } else {
                    //open settings screen
                    GameState2.setScreen(new LevelMapScreen().setupScreen(), true, true);
                }
                return true;
            } else {
                //handle input in reward layer
                if (rewardLayer != null) {
                    if (rewardLayer.isComplete()) {
                        return true;
                    }
                }

                //check if the settings button was pressed
                if (settingsButton.hitWithMargin(Input.touchX(0), Input.touchY(0), settingsButton.getWidth() * 0.25F, settingsButton.getHeight() * 0.25F)) {
                    //play button sound
                    GameState2.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0F);
                    settingsDialog.show(true);
                    return true;
                }

                if (globeButton.hit(Input.touchX(0), Input.touchY(0))) {
                    //play button sound
                    GameState2.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0F);
                    //open language screen
                    GameState2.setScreen(new LanguageSelectScreen().layoutButtons(), true, true);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onResult(DialogPanel dialog, String action) {
    }

    @Override
    public final void onToggled(boolean open) {
        dimmer.setShown(open);
    }

    @Override
    public final void onShow() {
        super.onShow();

        //start playing music
        GameState2.soundManager.playMusic(GameBootstrap.musicTrack, 1);
    }

    @Override
    public final boolean isClickable() {
        //check for saved session
        Timestamp endTime = GameState.loadSavedSession();
        if (endTime != null) {
            //finish the session once its end time has passed
            Timestamp currentTime = new Timestamp().setFromArray(Platform.getDate());
            if (currentTime.compareTo(endTime) >= 0) {
                GameState.resumeLevel();

                //award coins for completed session
                GameState.addCoins(GameState.stars);
                GameState.saveData();

                showLevelPanel();
            }
        }

        return super.isClickable();
    }

    /**
     * The header target height is 12.5% of the scroll range. It is divided by 66% of the image
     * height and compared with the factor needed to span the screen width, and the larger factor
     * wins. For example, with a scroll range of 800, a 150-unit image and a 480-wide screen over a
     * 400-wide image, the factors are 100/99 and 1.2, so 1.2 is used.
     */
    public final MenuScreen build() {
        super.init();

        //create background gradient and expand to screen width
        Sprite colorBg = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/bg_gradient.png", "", 1, SpriteSheet.filterMode));
        colorBg.setSize(getWidth(), getHeight(), true, true);
        colorBg.setPivot(0.0F, 0.0F);
        addChild(colorBg);

        //create header background and expand to screen width
        float headerHeight = getScrollRange() * 0.1F * 1.25F;
        Container2 bgHeader = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/bg_header_2.png", "", 1, SpriteSheet.filterMode));

        //scale to cover the header height and the screen width
        float scaler = headerHeight / (bgHeader.getHeight() * 0.66F);
        float fillScreenWidth = getWidth() / bgHeader.getWidth();
        bgHeader.scaleUniform(MathUtils.max(scaler, fillScreenWidth), true, true);

        //resize to leave room for scroll header
        if (bgHeader.getHeight() < getPadding() + headerHeight) {
            bgHeader.scaleUniform((getPadding() + headerHeight) / bgHeader.getHeight(), true, true);
        }
        bgHeader.setPivot(0.5F, 1.0F);
        bgHeader.setPosition(getWidth() * 0.5F, headerHeight + getPadding());
        addChild(bgHeader);

        //create footer background and expand to screen width
        Container2 bgFooter = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/bg_sweets.png", "", 1, SpriteSheet.filterMode));
        // The footer is first sized to a quarter of the scroll range in height, then widened if it
        // falls short of the screen width. Its bottom-centre pivot pins it to the bottom of the
        // screen.
        bgFooter.scaleUniform(getScrollRange() * 0.25F / bgFooter.getHeight(), true, true);
        if (bgFooter.getWidth() < getWidth()) {
            bgFooter.scaleUniform(getWidth() / bgFooter.getWidth(), true, true);
        }

        bgFooter.setPivot(0.5F, 1.0F);
        bgFooter.setPosition(getWidth() * 0.5F, getHeight());
        addChild(bgFooter);

        //create a checkbox button
        dimmer = new Dimmer().initDimmer(true);
        dimmer.setSize(getWidth(), getHeight(), true, true);
        dimmer.setPosition(getWidth() * 0.5F, getHeight() * 0.5F);
        //hide initially
        addChildAt(dimmer, 10);
        dimmer.setVisible(false);

        //create title
        titleRow = new LetterRow().setText(Labels.buttons[GameState2.languageIndex]);

        //resize to fit 80% of page width
        float fontScale = getScrollRange() * MathUtils.max(0.15F - (Labels.buttons[GameState2.languageIndex].length() - 1) * 0.02F, 0.1F) / titleRow.getHeight();
        fillScreenWidth = getWidth() * 0.8F / titleRow.getWidth();
        titleRow.scaleUniform(MathUtils.min(fontScale, fillScreenWidth), true, true);
        titleRow.setPosition(getWidth() * 0.5F, getPadding() + getScrollRange() * 0.35F);
        addChild(titleRow);

        //create settings button
        settingsButton = new Sprite().initWithImage(GameState2.textureBank.loadImage("images/btn_settings.png", "", 1, SpriteSheet.filterMode));
        settingsButton.setPivot(0.0F, 0.5F);
        settingsButton.scaleUniform(getScrollRange() * 0.065F / settingsButton.getHeight(), true, true);
        addChild(settingsButton);

        //create globe button
        globeButton = new Sprite().initWithImage(Renderer.loadTexture("images/btn_globe.png", 1, SpriteSheet.filterMode));
        globeButton.setPivot(1.0F, 0.0F);
        globeButton.scaleUniform(getScrollRange() * 0.065F / globeButton.getHeight(), true, true);
        globeButton.setPosition(getWidth() * 0.98F, getPadding() + getWidth() * 0.02F);
        addChild(globeButton);

        // Placed only after the globe is positioned, so both buttons share the same centre line.
        settingsButton.setPosition(getWidth() * 0.02F, globeButton.getCenterY());

        //create credits dialog
        settingsDialog = new SettingsDialog().setupDialog(getScrollRange() * 0.4F, getScrollRange() * 0.55F, this, false);
        settingsDialog.setPosition(getWidth() * 0.5F, getPadding() + getScrollRange() * 0.5F);
        //hide initially
        addChildAt(settingsDialog, 11);
        settingsDialog.setVisible(false);

        //create reward layer
        float rewardLayerY = getPadding() + getScrollRange() * 0.65F;
        float buttonHeight = getScrollRange() * 0.2F;
        // The reward layer exists only when level 1 is unlocked, so rewardLayer can stay null;
        // isComplete checks for that.
        if (GameState.isLevelUnlocked(1) == 1) {
            rewardLayer = new RewardLayer().layout(getScrollRange() * 0.43F, buttonHeight);
            rewardLayer.setPosition(getWidth() * 0.5F, rewardLayerY);
            addChild(rewardLayer);

            if (!rewardLayer.refreshContent()) {
                //add a delayed action that checks the reward layer again
                addAction(new ProgressAction().create(500, 1, this, true));
            }
        }

        return this;
    }

    /**
     * Created on first use at depth 13, then reused on later calls.
     */
    public final void showLevelPanel() {
        if (bonusDialog == null) {
            bonusDialog = new BonusDialog().setupPanel(getScrollRange() * 0.4F, getScrollRange() * 0.4F, Labels.headers[GameState2.languageIndex], this, true);
            bonusDialog.setPosition(getWidth() * 0.5F, getPadding() + getScrollRange() * 0.5F);
            bonusDialog.setVisible(false);
            addChildAt(bonusDialog, 13);
        }

        bonusDialog.show(true);
    }

    /**
     * A single message dialog is created lazily at depth 12. Later calls only replace its title
     * and text before showing it.
     */
    public final void showDialog(String title, String text) {
        if (messageDialog != null) {
            messageDialog.setMessage(title, text);
        } else {
            messageDialog = new SingleButtonDialog().setupOk(getScrollRange() * 0.4F, getScrollRange() * 0.35F, title, text, this, false);
            messageDialog.setPosition(getWidth() * 0.5F, getPadding() + getScrollRange() * 0.5F);
            messageDialog.setVisible(false);
            addChildAt(messageDialog, 12);
        }
        messageDialog.show(true);
    }

}
