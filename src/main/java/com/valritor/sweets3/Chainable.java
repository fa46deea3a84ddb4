/*
 * Abstract base whose only member, self, returns the same instance.
 */
package com.valritor.sweets3;

abstract class Chainable
{
	public final Chainable self()
	{
		return this;
	}
}
