/*
 * Holds a static table of 31 easing curves and dispatches each call by index. When initialized is
 * false, ease fills the table through initEasings and then forwards time, begin, change and
 * duration to the chosen curve's interpolate. The overshoot field is shared state that the back
 * ease-in-out curve at index 24 reads on every call.
 */
package com.valritor.sweets3;

// Table of easing functions, selected by index.
abstract class Easing2
{
    /**
     * While this is false, each ease call refills the whole table before dispatching.
     */
    static boolean initialized;
    static Easing[] easings;
    /**
     * BackEaseInOut multiplies this by 1.525 on each call, so a change takes effect on the next
     * interpolation.
     */
    static float overshoot;
    static float scale;
    static float offset;

    /**
     * Fills indices 0 to 30 of the table, so easings must already hold at least 31 slots. The
     * entry at index 24 is the back ease-in-out curve.
     */
    public static void initEasings()
    {
        // Each slot gets a newly constructed curve object, so calling this again replaces every
        // entry.
        easings[0] = new LinearEase().self();
        easings[1] = new EaseInQuad().self();
        easings[2] = new EaseOutQuad().self();
        easings[3] = new EaseInOutQuad().initialize();
        easings[4] = new EaseInCubic().self();
        easings[5] = new EaseOutCubic().asInterpolator();
        easings[6] = new EaseInOutCubic().self();
        easings[7] = new EaseInQuart().self();
        easings[8] = new EaseOutQuart().self();
        easings[9] = new EaseInOutQuart().initialize();
        easings[10] = new EaseInQuint().self();
        easings[11] = new EaseOutQuint().self();
        easings[12] = new EaseInOutQuint().self();
        easings[13] = new EaseInSine().self();
        easings[14] = new EaseOutSine().self();
        easings[15] = new EaseInOutSine().self();
        easings[16] = new EaseInExpo().init();
        easings[17] = new EaseOutExpo().self();
        easings[18] = new EaseInOutExpo().self();
        easings[19] = new EaseInCirc().self();
        easings[20] = new EaseOutCirc().getInstance();
        easings[21] = new EaseInOutCirc().self();
        easings[22] = new EaseInBack().self();
        easings[23] = new BackEaseOut().self();
        easings[24] = new BackEaseInOut().asEasing();
        easings[25] = new EaseInBounce().self();
        easings[26] = new BounceEaseOut().getInstance();
        easings[27] = new EaseInOutBounce().self();
        easings[28] = new EaseInElastic().self();
        easings[29] = new EaseOutElastic().self();
        easings[30] = new ElasticEasing().self();
    }

    public static float ease(int easing, float time, float begin, float change, float duration)
    {
        if (!initialized)
        {
            initEasings();
        }
        // An index outside 0 to 30 throws ArrayIndexOutOfBoundsException. For example, ease(24,
        // 0.5f, 0f, 100f, 1f) gives pos 1 and shifted -1, so the result is 50 * (-1 + 2) = 50, the
        // midpoint of the curve.
        return (easings[easing]).interpolate(time, begin, change, duration);
    }

}
