/*
 * Game piece built on a puck sprite. setup picks blue for premium, else grey for enemies, else
 * yellow, scales the sprite to the diameter, sizes the container to match, and gives non-enemy
 * pucks a 1-based number label. containsPoint hit-tests a circle of radius around the centre in
 * world space. select starts a ProgressAction created with 3000 and this puck as listener, and
 * onAction moves the sprite to the top edge, then runs a MoveAction back to the centre over 500.
 */
package com.valritor.sweets3;

class PuckActor extends Container2 implements ActionListener {
    boolean blue = false;
    boolean grey = false;
    Sprite sprite = null;
    float radius = 0;

    @Override
    public final void onAction(Action action, Container2 body) {
        sprite.setPosition(getWidth() * 0.5f, 0f);
        sprite.runAction(new MoveAction().setup(getWidth() * 0.5f, getHeight() * 0.5f, 500, null, 26, -1));
    }

    public final PuckActor setup(float diameter, int number, TextureRegion labelFont, boolean isEnemy, boolean premium, float penaltyMultiplier) {

        super.init();

        blue = premium;
        grey = isEnemy;

        String s = "images/puck_yellow.png";
        if (blue) {
            s = "images/puck_blue.png";
        } else {
            if (grey) {
                s = "images/puck_grey.png";
            }
        }
        sprite = new Sprite().setup(Game.textureBank.getImage(s, "", 1, SpriteSheet.filterMode));
        // Scale factor is diameter over the current width, for example 64 / 256 = 0.25.
        sprite.setScale(diameter / sprite.getWidth(), true, true);
        setSize(sprite.getWidth(), sprite.getHeight(), true, true);
        sprite.setPosition(diameter * 0.5f, getHeight() * 0.5f);
        addChild(sprite);

        if (!isEnemy) {
            // Shows number + 1, so number 0 reads as 1.
            Container2 label = new TextLabel().setup(String.valueOf(number + 1), labelFont, 1, 1, true, false, 0, 0, "");
            // Scales the label to 85% of the puck's height.
            label.setScale(getHeight() * 0.85f / label.getHeight(), true, true);
            label.setAnchor(0.5f, 1);
            label.setPosition(sprite.getWidth() * 0.5f, sprite.getHeight() * 0.4f);
            sprite.addChild(label);
        }

        // Hit radius is the larger of 0.75 × diameter and 0.35 × penaltyMultiplier; diameter 80
        // and multiplier 100 give max(60, 35) = 60.
        radius = MathUtil.max(diameter * 0.75f, 0.35f * penaltyMultiplier);

        return this;
    }

    public final void startTimer() {
        runAction(new ProgressAction().create(3000, 0, this, true));
    }

    public final boolean containsPoint(float x, float y) {
        Vec2 i = toWorld(getWidth() * 0.5f, getHeight() * 0.5f);
        // The centre is taken in world space so it matches the touch point; a point exactly on the
        // radius counts as inside.
        float d = MathUtils.distance(i.x, i.y, x, y);

        if (d <= radius) {
            return true;
        }

        return false;
    }

    public final void select() {
        startTimer();
    }
}
