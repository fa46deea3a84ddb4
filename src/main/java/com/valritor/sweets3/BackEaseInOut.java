package com.valritor.sweets3;

// Back ease-in-out curve; each call scales a copy of the shared overshoot value.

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
            // Scales a copy of the shared overshoot; the halves meet at c / 2 in the middle.
            float s = Easing2.overshoot * 1.525f;
            result = c / 2.0f * (pos * pos * ((s + 1) * pos - s));
        }
        else
        {
            float shifted = pos - 2.0f;
            float s = Easing2.overshoot * 1.525f;
            result = c / 2.0f * (shifted * shifted * ((s + 1) * shifted + s) + 2.0f);
        }
        return result + b;
    }

    public final BackEaseInOut asEasing()
    {
        return this;
    }

}
