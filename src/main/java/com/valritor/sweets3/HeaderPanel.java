/*
 * Header bar container made of three children added by initLayout: a full-width strip one tenth of
 * the height, a body sprite 95% of the height, and a centred text label. setMessage only replaces
 * the label's text, so initLayout must run first, because text stays null until then.
 */
package com.valritor.sweets3;

class HeaderPanel extends Container2 {

    TextLabel text;

    /**
     *
     * Constructor.
     *
     */
    public HeaderPanel() {
        text = null;

    }


    public final HeaderPanel initLayout(float width, float height) {

        /*
         * Sets the layout of the header panel.
         *
         */

        Sprite bg;

        super.initContainer();
        setSize(width, height, true, true);


        bg = new Sprite().initImage(GameState2.textureBank.load("nuts_square_white_16.png", "", 1, SpriteSheet.filterMode));
        bg.setSize(width, height * 0.1f, true, true);
        bg.setAnchor(0.5f, 1.0f);
        bg.setColor(Color.foreground);
        bg.setPosition(width * 0.5f, height);
        addChild(bg);

        bg = new Sprite().initImage(GameState2.textureBank.load("nuts_square_white_16.png", "", 1, SpriteSheet.filterMode));
        bg.setSize(width, height * 0.95f, true, true);

        // The panel colour is applied only when it is not found in LayoutMetrics.widths; otherwise
        // the body sprite keeps its default colour.
        if (!ArrayUtil2.contains(LayoutMetrics.widths, Color.panel)) {
            bg.setColor(Color.panel);
        }

        bg.setAnchor(0.5f, 0.0f);
        bg.setPosition(width * 0.5f, 0.0f);
        addChild(bg);

        text = new TextLabel().setup("", FontSet.heavy, 1.0f, 1, false, false, 0f, 0f, "");
        // Scales the label so its height is 80% of the panel's, e.g. panel height 100 and label
        // height 40 give scale 2.
        text.setScale(height * 0.8f / text.getHeight(), true, true);
        text.setPosition(width * 0.5f, height * 0.5f);
        
        text.applyTint(Color.foreground);

        addChild(text);

        return this;


    }


    public final void setMessage(String text) {

        /*
         * Sets the message text.
         *
         */

        this.text.setText(text, "");


    }


}
