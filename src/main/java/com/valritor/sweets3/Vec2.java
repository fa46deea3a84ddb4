/*
 * Mutable 2D float point; set assigns both coordinates and returns this for chaining.
 */
package com.valritor.sweets3;

class Vec2 {

    float x = 0.0f;
    float y = 0.0f;

    public final Vec2 init() {
        return this;
    }

    public final Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
