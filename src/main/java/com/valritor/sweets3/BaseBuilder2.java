/*
 * Abstract base whose only member, self(), returns the same instance so that calls can chain.
 */
package com.valritor.sweets3;

abstract class BaseBuilder2 
{
	public final BaseBuilder2 self() {
		return this;
	}
}
