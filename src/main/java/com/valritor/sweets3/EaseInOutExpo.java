/*
 * Exponential ease-in-out from nearly b at t = 0 to nearly b + c at t = d; at t = d / 2 it gives
 * exactly b + c / 2.
 */
package com.valritor.sweets3;

class EaseInOutExpo implements Easing
{
	@Override
	public final float interpolate(float t, float b, float c, float d)
	{
		float t2 = t / (d / 2);
		if (t2 < 1)
			return c / 2 * (float) Math.pow(2, 10 * (t2 - 1)) + b;
		return c / 2 * (-(float) Math.pow(2, -10 * (t2 - 1)) + 2) + b;
	}
	
	public final EaseInOutExpo self()
	{
		return this;
	}
}
