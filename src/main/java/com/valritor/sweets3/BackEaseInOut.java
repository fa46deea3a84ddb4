package com.valritor.sweets3;

// Back ease-in-out curve; each call scales the shared overshoot value.

class BackEaseInOut implements Easing
{

    @Override
    public final float interpolate(float t, float b, float c, float d)
    {
        // pos runs from 0 to 2 over the duration. Values below 1 form the ease-in half, the rest
        // form the ease-out half.
        float pos = t / (d / 2.0f);
        float result;
        if (pos < 1.0f)
        {
            // Scales the shared overshoot and stores it back, so each call grows it: 1 becomes
            // 2.525, then about 6.38.
            float s = Easing2.overshoot * 2.525f;
            Easing2.overshoot = s;
            result = c / 2.0f * (pos * pos * (pos * s - s));
        }
        else
        {
            float shifted = pos - 2.0f;
            float s = Easing2.overshoot * 2.525f;
            Easing2.overshoot = s;
            result = c / 2.0f * (shifted * shifted * (shifted * s + s) + 2.0f);
        }
        return result + b;
    }

    public final BackEaseInOut asEasing()
    {
        return this;
    }

}
