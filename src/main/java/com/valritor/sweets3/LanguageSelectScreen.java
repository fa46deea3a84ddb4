/*
 * Language picker screen. layoutButtons draws a background and stacks one button per enabled
 * language, with the device language first. isComplete polls touch 0 each frame. Tapping a
 * language other than the current one locks input, selects and saves that language, reloads
 * puzzles, and then either shows a confirmation text or goes straight to the menu. While the
 * confirmation is shown, a ProgressAction is started with this screen, and onAction leaves for the
 * menu through showResult(false). The buttons list and the locked flag are the state these steps
 * share.
 */
package com.valritor.sweets3;

class LanguageSelectScreen extends Container implements ActionListener {

    float buttonHeight;
    float buttonWidth;
    TextureRegion font;
    String[] buttonImages;
    ItemList3 buttons;
    /**
     * Set once a new language is chosen, so that taps are ignored while the confirmation is up.
     */
    boolean locked;

    /**
     *
     * Constructor.
     *
     */
    public LanguageSelectScreen() {
        buttonHeight = 0f;
        buttonWidth = 0f;
        font = null;

        // Button backgrounds in assignment order; the index stops at the last entry, so the first
        // button is green, the second red and every later one yellow.
        buttonImages = new String[]{"images/btn_bg_green.png",
                "images/btn_bg_red.png",
                "images/btn_bg_yellow.png"};

        buttons = new ItemList3().init();
        locked = false;
    }


    @Override
    public final void onAction(Action sender, Container2 instance) {

        /*
         * Leaves this screen when the display timer fires.
         *
         */

        showResult(false);


    }

    @Override
    public final boolean isComplete() {

        /*
         * Tests this scene for completion.
         *
         */

        boolean result;

        result = false;

        // A pending request from the app destroys the app and completes the scene, and this is
        // checked before the lock so it works at any time.
        if (GameState2.app.consumePending(false)) {
            GameState2.app.destroy();

            return true;
        }

        if (locked) {
            return false;
        }

        // Only the first button that contains the touch point handles the tap, and the method
        // returns at once.
        if (Input.touchHit(0) != 0) {

            for (int i = 0; i < buttons.size(); i = i + 1) {

                PieceSlot b = buttons.get(i);

                if (b.containsPoint(Input.touchX(0), Input.touchY(0))) {

                    GameState2.soundManager.play(GameBootstrap.clickSound, -1, 1f);

                    // Labels hold the language index as text, e.g. label "3" while languageIndex
                    // is 3 means the current language was tapped, so the menu opens unchanged.
                    if (b.label.compareTo(String.valueOf(GameState2.languageIndex)) != 0) {

                        locked = true;

                        GameState.selectLanguage(Integer.parseInt(b.label.trim()));
                        GameState.saveData();
                        GameState.loadPuzzles();

                        // The confirmation text is requested only when languageIndex is 7 or more
                        // after selecting; lower values go straight to the menu.
                        showResult(GameState2.languageIndex >= 7);

                    } else {
                        GameState2.setScreen(new MenuScreen().build(), true, true);
                    }

                    return true;
                }

            }

        }

        // Reached with false when no button was hit or nothing was touched.
        return result;


    }


    public final LanguageSelectScreen layoutButtons() {

        /*
         * Builds the screen and stacks the language buttons vertically,
         * the device language first.
         *
         */

        int langCol;
        int langs = 0;


        super.init();


        Sprite bg = new Sprite().initImage(GameState2.textureBank.load("nuts_square_white_16.png", "", 1, SpriteSheet.filterMode));
        bg.setSize(getWidth(), getHeight(), true, true);
        bg.setAnchor(0.0f, 0.0f);

        addChild(bg);
        bg.setColor(Color.background);

        langCol = -1;

        String langCode = DeviceInfo.getLanguage();

        // Keeps only the first two letters, lowercased, to match the codes in levelNames; an empty
        // language string stays empty.
        if (langCode.length() != 0) {
            langCode = Helpers.slice(langCode, 0, 2).toLowerCase();
        }

        // Counts the entries that equal 1 and records the device language's index; if several
        // codes match, the last one wins.
        for (int i = 0; i < Helpers.length(GameState.languageEnabled); i = i + 1) {

            if (GameState.languageEnabled[i] == 1) {

                langs += 1;

                if (GameState2.levelNames[i].compareTo(langCode) == 0) {
                    langCol = i;
                }

            }

        }

        // Height is the smaller of the range split across all buttons with 25% spacing and 8.5% of
        // the range, e.g. range 1000 with 4 languages gives min(200, 85) = 85.
        buttonHeight = MathUtils.min(getScrollRange() / langs / 1.25f, getScrollRange() * 0.085f);
        // Width is 65% of the screen width, capped at four times the height, e.g. height 85 caps
        // it at 340.
        buttonWidth = MathUtils.min(getWidth() * 0.65f, buttonHeight / 0.25f);

        font = TextureRegion.load("fonts/noto/noto_medium_white_44_language_names.txt", false);

        int nextButton = 0;

        // The device language, when it was found among the enabled ones, takes the first slot and
        // the first background.
        if (langCol >= 0) {

            addLanguageButton(langCol, nextButton);

            nextButton = FloatUtil.clamp(nextButton + 1, 0, Helpers.length(buttonImages) - 1);

        }

        for (int i = 0; i < Helpers.length(GameState.languageEnabled); i = i + 1) {

            // This loop accepts any non-zero flag and skips the device language, which was already
            // added.
            if (GameState.languageEnabled[i] != 0) {

                if (i == langCol) {
                    continue;
                }

                addLanguageButton(i, nextButton);

                nextButton = FloatUtil.clamp(nextButton + 1, 0, Helpers.length(buttonImages) - 1);

            }

        }

        float bx;
        // bx is the middle index, so with 3 buttons the offsets are −1, 0 and 1 times 1.25 button
        // heights around the centre of the scroll range.
        bx = (buttons.size() - 1) * 0.5f;

        for (int i = 0; i < buttons.size(); i = i + 1) {

            PieceSlot b = buttons.get(i);
            b.setSize(buttonWidth, buttonHeight, true, true);
            b.setPosition(getWidth() * 0.5f, getPadding() + getScrollRange() * 0.5f + (i - bx) * b.getHeight() * 1.25f);

        }

        return this;


    }

    public final void addLanguageButton(int i, int color) {

        /*
         * Adds a language button.
         *
         */

        PieceSlot b = new PieceSlot();

        b = b.configure(Labels.intro[i].toUpperCase(),
                font,
                Helpers.sharedInts,
                Helpers.sharedInts,
                GameState2.textureBank.load(buttonImages[color],
                        "",
                        1,
                        SpriteSheet.filterMode),
                44,
                44,
                46,
                46,
                false,
                0.5f,
                0.8f);

        // The label stores the language index, which isComplete compares and parses back.
        b.label = String.valueOf(i);

        buttons.add(b);
        addChild(b);


    }

    public final void showResult(boolean advance) {

        /*
         * Shows the confirmation text, or leaves the screen.
         *
         */

        PieceSlot b;
        TextLabel t;

        // Advancing hides every button and shows the localized text, with a line height of 5% of
        // the scroll range, wrapped to 80% of the width.
        if (advance) {
            for (int i = 0; i < buttons.size(); i = i + 1) {
                b = buttons.get(i);
                b.setVisible(false);
            }

            t = new TextLabel().setup(Labels.gameTexts[GameState2.languageIndex], font, getScrollRange() * 0.05f / font.getLineHeight(), 2, false, false, getWidth() * 0.8f, 0.0f, GameState2.getSelectedName(false));
            t.setPosition(getWidth() * 0.5f, getPadding() + getScrollRange() * 0.45f);

            addChild(t);
            t.applyTint(Color.foreground);

            // Starts the timed action with this screen; when it fires, onAction finishes the
            // transition.
            runAction(new ProgressAction().create(250, 0, this, false));
        } else {
            ((GameStarter) Helpers.safeCast(GameStarter.class, GameState2.app)).loadFonts();
            GameState2.setScreen(new MenuScreen().build(), true, true);
        }


    }

}
