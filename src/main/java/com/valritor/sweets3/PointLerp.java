/*
 * Linear interpolation between two points; t = 0.5 gives their midpoint.
 */
package com.valritor.sweets3;

abstract class PointLerp
{


    public static Vec2 lerp(Vec2 from, Vec2 to, float t)
    {
        return new Vec2().set(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
    }


}
