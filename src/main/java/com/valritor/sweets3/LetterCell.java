package com.valritor.sweets3;

/**
 * A letter cell of an answer row: a square whose letter pops in with an animation.
 */
class LetterCell extends Container2 implements ActionListener {

    /**
     * show and popIn use text without a null check, so initWithLetter must run first.
     */
    TextLabel text;
    boolean popping;

    /**
     *
     * Constructor.
     *
     */
    public LetterCell() {
        text = null;
        popping = false;
    }

    /**
     * ProgressAction marks the end of the delay. TimedTween marks the end of the pop-in animation.
     */
    @Override
    public final void onAction(Action sender, Container2 instance) {

        /*
         * Starts the animation when the delay ends, and clears the flag
         * when the animation finishes.
         *
         */

        if (Helpers.safeCast(ProgressAction.class, sender) != null) {

            popIn();

        } else if (Helpers.safeCast(TimedTween.class, sender) != null) {

            popping = false;

        }


    }

    public final LetterCell initWithLetter(String letter, float size, boolean show) {

        /*
         * Builds the cell: a square with its letter, shown or hidden.
         *
         */

        Sprite bg;

        super.initContainer();
        setSize(size, size, true, true);

        bg = new Sprite().initImage(GameState2.textureBank.load("images/bg_square_place_sharp.png", "", 1, SpriteSheet.filterMode));
        bg.setSize(getWidth(), getHeight(), true, true);
        bg.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        
        addChild(bg);

        text = new TextLabel().setup(letter, FontSet.heavy, 1.0f, 1, false, false, 0f, 0f, "");
        text.applyTint(Color.foreground);

        // The letter is scaled to 95% of the cell height.
        text.setScale(getHeight() * 0.95f / text.getHeight(), true, true);
        text.setPosition(getWidth() * 0.5f, getHeight() * 0.54f);
        
        addChild(text);

        // A non-animated show also clears actions and resets popping, which gives a clean initial
        // state.
        show(show, false, 0);


        return this;


    }

    /**
     * popIn checks neither popping nor visibility, so a direct call restarts the animation.
     */
    public final void popIn() {

        TimedTween tw;

        // Stays true until the tween reports back, which blocks a second animated show.
        popping = true;

        // Starts small so that the tween scales the text up.
        text.setScale(0.05f, true, true);
        // This cell is the tween's listener, so onAction clears popping when the tween ends.
        tw = new TimedTween().setup(20.0f, 250, this, 23);
        
        // The text is shown only after it is shrunk, so it never appears at full size first.
        text.setVisible(true);
        text.runAction(tw);

    }
    
    /**
     * An animated show starts only if the text is hidden and no animation or delay is pending.
     * Otherwise any actions are stopped and visibility is set immediately. Returns the delay used.
     */
    public final int show(boolean show, boolean animate, int delay) {

        /*
         * Shows or hides the letter, optionally with animation.
         *
         */

        if (show && animate && !text.isVisible() && !popping) {

            if (delay > 0) {

                // The ProgressAction reports to onAction, which calls popIn when the delay ends.
                runAction(new ProgressAction().create(delay, 0, this, false));
                // Set during the delay so that repeated calls do not queue another timer.
                popping = true;

            } else {
                popIn();
            }

            // The requested delay is returned even when it is 0 or negative.
            return delay;

        } else {

            // A pending delay is cancelled here, so its popIn never runs.
            clearActions();
            
            text.setVisible(show);
            popping = false;

            return 0;
        }


    }

}
