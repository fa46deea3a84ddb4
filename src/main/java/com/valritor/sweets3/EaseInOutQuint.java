/*
 * Quintic ease-in-out: as time runs over duration, the value goes from start to start + change,
 * moving slowly at both ends.
 */
package com.valritor.sweets3;

class EaseInOutQuint   implements Easing 
{

	@Override
	public final float interpolate(float time, float start, float change, float duration)
	{
		// t counts half-durations, from 0 to 2. Example: at half the duration, t is 1 and the
		// second branch gives change / 2 × ((−1)^5 + 2) + start = start + change / 2; at the full
		// duration, t is 2 and the value is start + change.
		float t = time / (duration / 2.0F);
		float value;
		if(t < 1.0F)
			value = ((change / 2.0F) * t) * t * t * t * t + start;
		else
			value = ((change / 2.0F) * ((t - 2.0F) * (t - 2.0F) * (t - 2.0F) * (t - 2.0F) * (t - 2.0F) + 2.0F)) + start;
		return value;
	}

	final public EaseInOutQuint self()
	{
		return this;
	}
}
