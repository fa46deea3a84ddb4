/*
 * A star slot that shows either a shadow or a filled star. initWithSize builds both sprites at the
 * given width. animate picks one of them, either at once or after a ProgressAction whose callback
 * to onAction calls showFilled. showFilled swaps the sprites and starts the star at one and a half
 * times the icon's width under a tween.
 */
package com.valritor.sweets3;

class StarIcon extends Container2 implements ActionListener {
    Sprite starSprite = null;
    Sprite shadowSprite = null;

    @Override
    public final void onAction(Action sender, Container2 receiver) {
        if (Helpers.castIfInstance(ProgressAction.class, sender) != null) {
            showFilled();
        }
    }

    /**
     * Both sprites end up as wide as the container, which takes the scaled star's size; the star
     * is added at index 1 and starts hidden.
     */
    public final StarIcon initWithSize(float size) {
        super.init();

        starSprite = new Sprite().setTexture(Game.textureBank.loadTexture("images/star.png", "", 1, SpriteSheet.filterMode));
        float scale = size / starSprite.getWidth();
        starSprite.setScale(scale, true, true);

        setSize(starSprite.getWidth(), starSprite.getHeight(), true, true);
        starSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        addChildAt(starSprite, 1);
        starSprite.setVisible(false);

        shadowSprite = new Sprite().setTexture(Game.textureBank.loadTexture("images/star_shadow.png", "", 1, SpriteSheet.filterMode));
        scale = getWidth() / shadowSprite.getWidth();
        shadowSprite.setScale(scale, true, true);
        shadowSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        addChild(shadowSprite);

        return this;
    }

    public final void animate(boolean filled, int delayMs) {
        // Clearing actions on the container and on the star drops any pending delay or running
        // tween, so a new call to animate cannot be followed by an earlier fill.
        clearActions();
        starSprite.clearActions();

        if(filled) {
            if(delayMs == 0) {
                showFilled();
            }
            else {
                ProgressAction task = new ProgressAction().create(delayMs, 0, this, false);
                addAction(task);
            }
        }
        else {
            shadowSprite.setVisible(true);
            starSprite.setVisible(false);
        }
    }

    public final void showFilled() {
        shadowSprite.setVisible(false);
        starSprite.setVisible(true);

        float scale = getWidth() * 1.5f / starSprite.getWidth();
        starSprite.setScale(scale, true, true);

        TimedTween task = new TimedTween().setup(0.6666667f, 750, null, 0);
        starSprite.addAction(task);
    }
}
