package com.valritor.sweets3;

/**
 * The tutorial hint: a round marker that moves along a path of points again and again, at speed
 * times its size a second, resting a moment at the end of each run.
 */
class PathView extends Container2 {
    Sprite marker;
    float speed;
    PointList path;
    int segment;
    float along;
    int rest;
    boolean moving;

    public final PathView initPath(float size, float speed, Container2 parent) {
        init();
        setSize(parent.getWidth(), parent.getHeight(), false, false);
        setPivot(0.0f, 0.0f);
        // Stored in pixels per second. Example: size 40 and speed 2 give 80 per second.
        this.speed = speed * size;
        marker = new Sprite().initWithImage(GameState2.textureBank.getImage("nuts_circle_white_256.png", "", 1, SpriteSheet.filterMode));
        marker.setSize(size, size, false, false);
        marker.setColor(Color.circleShadowColor);
        addChild(marker);
        return this;
    }

    /** Follows the points from the first; start and end also show the marker at both ends. */
    public final void addPoints(PointList points, boolean start, boolean end) {
        path = points;
        segment = 0;
        along = 0;
        rest = 0;
        // An empty path leaves the marker where it was and moves nothing.
        moving = path.count() > 0;
        if (moving) {
            marker.setPosition(path.get(0).x, path.get(0).y);
        }
        setEnabled(true);
    }

    public final void moveTo(float x, float y, boolean immediately) {
        path = null;
        moving = false;
        marker.setPosition(x, y);
        setEnabled(true);
    }

    public final void stop() {
        moving = false;
    }

    @Override
    public void update(int delta) {
        super.update(delta);
        if (!moving || path == null) {
            return;
        }
        // Counts down the pause at the end of a run, then jumps back to the first point.
        if (rest > 0) {
            rest -= delta;
            if (rest <= 0) {
                segment = 0;
                along = 0;
                marker.setPosition(path.get(0).x, path.get(0).y);
            }
            return;
        }
        // Example: 80 per second and a 16 ms frame add 1.28.
        along += speed * delta / 1000.0f;
        // Leftover distance carries into the next segment, so one frame can cross several short
        // segments.
        while (segment < path.count() - 1) {
            Vec2 a = path.get(segment), b = path.get(segment + 1);
            float length = MathUtils.distance(a.x, a.y, b.x, b.y);
            if (along <= length) {
                // A zero-length segment puts the marker at its end instead of dividing by zero.
                float k = length > 0 ? along / length : 1;
                marker.setPosition(a.x + (b.x - a.x) * k, a.y + (b.y - a.y) * k);
                return;
            }
            along -= length;
            segment++;
        }
        // A one-point path skips the loop, rests on that point and repeats.
        Vec2 last = path.get(path.count() - 1);
        marker.setPosition(last.x, last.y);
        rest = 500;
    }
}
