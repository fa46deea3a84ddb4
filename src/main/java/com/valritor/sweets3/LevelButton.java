/*
 * A button with two modes: mode 0 shows a shuffle icon with a caption, and mode 1 shows a counter
 * badge with a caption. buildLayout sets it up: it creates the sprites, picks a side-by-side
 * layout on wider screens or a stacked one otherwise, and sizes the content hit area. isComplete
 * reports a touch inside content, and updateCounter refreshes the badge in mode 1.
 */
package com.valritor.sweets3;

class LevelButton extends Container2 implements Completable
{
    String[] imagePaths;
    int mode;
    Sprite background;
    TextLabel counterLabel;
    Container2 content;


    public LevelButton()
    {
        mode = 0;
        // Indexed by mode: entry 0 for the shuffle button, entry 1 for the counter button.
        imagePaths = new String[] { "images/placeholder_white.png", "images/coin_flat.png" };
        background = null;
        counterLabel = null;
        content = null;
    }


    @Override
    public final boolean isComplete()
    {
        // Only the first touch is checked; content stays null until buildLayout has run.
        if (Input.touchCount(0) != 0)
        {
            return content.contains(Input.getX(0), Input.getY(0));
        }
        return false;
    }


    public final LevelButton buildLayout(int buttonMode, float width, float height)
    {
        super.init();
        mode = buttonMode;
        setSize(width, height, true, true);
        // A width-to-height ratio above 0.74 picks the side-by-side layout: 600x800 gives 0.75 and
        // uses the oval text box, while 600x900 gives 0.67 and stacks the caption above the icon.
        boolean vertical = (float)Platform.getWidth() / Platform.getHeight() > 0.74F;
        Sprite bg = new Sprite().setTexture(GameState2.textureBank.load(imagePaths[buttonMode], "", 1, SpriteSheet.filterMode));
        background = bg;
        addChild(bg);
        TextLabel label = new TextLabel().setup("", FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
        label.applyTint(Color.textTint);
        addChild(label);
        String text = null;
        if (buttonMode == 0)
        {
            Sprite icon = new Sprite().setTexture(GameState2.textureBank.load("images/icon_shuffle.png", "", 1, SpriteSheet.filterMode));
            icon.scaleBy(background.getWidth() * 0.75F / icon.getWidth(), true, true);
            icon.setPosition(background.getWidth() * 0.5F, background.getHeight() * 0.5F);
            background.addChild(icon);
            // The caption comes from column 2 of GameScreen's label row for the current language.
            text = GameScreen.buttonLabels[GameState2.languageIndex][2];
            label.setText(text, "");
        }
        else if (buttonMode == 1)
        {
            counterLabel = new TextLabel().setup("", FontSet.regular, 1.0F, 1, false, false, 0.0F, 0.0F, "");
            // Fills the badge with the step value for item type 0 and scales it to fit before it
            // is placed.
            updateCounter(0);
            counterLabel.setPosition(background.getWidth() * 0.45F, background.getHeight() * 0.47F);
            background.addChild(counterLabel);
            text = Labels.messages[GameState2.languageIndex].toUpperCase();
            label.setText(text, "");
        }
        content = new Container2().init();
        addChild(content);
        if (vertical)
        {
            Sprite textBox = new Sprite().setTexture(GameState2.textureBank.load("images/bg_oval_embossed.png", "", 1, SpriteSheet.filterMode));
            textBox.scaleBy(MathUtils.min(height * 0.85F / textBox.getHeight(), width * 0.85F / textBox.getWidth()), true, true);
            textBox.setPosition(width * 0.5F, height * 0.5F);
            addChildAt(textBox, -1);
            // The icon is scaled to 1.2 times the oval's height, so it reaches past the oval above
            // and below.
            background.scaleBy(textBox.getHeight() * 1.2F / background.getHeight(), true, true);
            // The caption fits within 60% of the oval's height and 85% of the width the icon
            // leaves free, whichever scale is smaller.
            label.scaleBy(MathUtils.min(textBox.getHeight() * 0.6F / label.getHeight(), (textBox.getWidth() - background.getWidth()) * 0.85F / label.getWidth()), true, true);
            if (buttonMode == 0)
            {
                // Mode 0 puts the icon half an oval height to the right of the oval's x and the
                // caption near the midpoint between them.
                background.setPosition(textBox.getX() + textBox.getHeight() * 0.5F, height * 0.5F);
                label.setPosition((background.getX() + textBox.getX()) * 0.48F, height * 0.52F);
            }
            else if (buttonMode == 1)
            {
                // Mode 1 mirrors this, with the icon half an oval height to the left of the oval's
                // x.
                background.setPosition(textBox.getX() - textBox.getHeight() * 0.5F, height * 0.5F);
                label.setPosition((textBox.getX() + background.getX()) * 0.54F, height * 0.52F);
            }
            // The hit area takes the oval's width and the icon's height, centred on the oval.
            content.setSize(textBox.getWidth(), background.getHeight(), true, true);
            content.setPosition(textBox.getCenterX(), textBox.getCenterY());
        }
        else
        {
            Sprite sprite2 = background;
            // Stacked layout: the icon is scaled to 75% of the button height and centred
            // horizontally, with its y set to half its height.
            sprite2.scaleBy(height * 0.75F / sprite2.getHeight(), true, true);
            background.setPosition(width * 0.5F, background.getHeight() * 0.5F);
            // The caption takes 22% of the button height and hangs from its top-centre pivot at
            // the button's top edge.
            label.scaleBy(height * 0.22F / label.getHeight(), true, true);
            label.setPivot(0.5F, 1.0F);
            label.setPosition(width * 0.5F, height);
            // The hit area is as wide as the wider of icon and caption, and its height is the
            // caption's scaled height minus the icon's base y; pivot (0.5, 0) anchors it at the
            // icon's base.
            content.setSize(MathUtils.max(background.getWidth(), label.getWidth()), label.getScaledHeight() - background.getBaseY(), true, true);
            content.setPivot(0.5F, 0.0F);
            content.setPosition(width * 0.5F, background.getBaseY());
        }
        return this;
    }


    public final void updateCounter(int itemType)
    {
        // Only mode 1 creates counterLabel, so in mode 0 this call does nothing.
        if (mode == 1)
        {
            counterLabel.setText(String.valueOf(GameState.getScoreStep(itemType)), "");
            // Fits the number within half the icon's height and 75% of its width, whichever scale
            // is smaller.
            counterLabel.scaleBy(MathUtils.min(background.getHeight() * 0.5F / counterLabel.getHeight(), background.getWidth() * 0.75F / counterLabel.getWidth()), true, true);
        }
    }


}
