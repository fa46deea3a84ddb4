/*
 * Abstract builder with an enabled flag that starts false; self runs init and returns the
 * instance.
 */
package com.valritor.sweets3;

abstract class Toggleable extends BaseBuilder
{
	boolean enabled = false;
    public final Toggleable self()
    {
		init();
		return this;
    }
}
