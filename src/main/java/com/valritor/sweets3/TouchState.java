/*
 * Holds a start and an end position as new Vec2 values, plus a progress number that starts at 0.
 */
package com.valritor.sweets3;

class TouchState 
{

    final public TouchState self()
    {
        return this;
    }
    Vec2 startPos;
    Vec2 endPos;
    float progress;

    TouchState()
    {
        startPos = (new Vec2()).init();
        endPos = (new Vec2()).init();
        progress = 0.0F;
    }
}
