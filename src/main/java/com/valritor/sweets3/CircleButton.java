/*
 * Builds a square container of the given diameter holding two tinted circle sprites from the
 * shared texture bank: a main circle centred in it and a shadow copy lower down.
 */
package com.valritor.sweets3;

// circle button
class CircleButton extends Container2 {
    public final CircleButton setup(float diameter) {
        super.init();

        setSize(diameter, diameter, true, true);

        Sprite sprite = new Sprite().setup(Game.textureBank.getImage("nuts_circle_white_256.png", "", 1, SpriteSheet.filterMode));
        sprite.setTint(Color.circleColor);
        sprite.setSize(diameter, diameter, true, true);
        // Centre of the container, so the circle exactly covers its square.
        sprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        addChild(sprite);

        sprite = new Sprite().setup(Game.textureBank.getImage("nuts_circle_white_256.png", "", 1, SpriteSheet.filterMode));
        sprite.setTint(Color.circleShadowColor);
        sprite.setSize(diameter, diameter, true, true);
        // Centre at 0.75 of the height puts the shadow a quarter diameter lower, for example 25
        // units for diameter 100.
        sprite.setPosition(getWidth() * 0.5f, getHeight() * 0.75f);
        addChildAt(sprite, -1);

        return this;
    }
}
