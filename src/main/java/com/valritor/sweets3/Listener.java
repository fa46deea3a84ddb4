/*
 * Empty abstract base type with just a no-argument constructor.
 */
package com.valritor.sweets3;

abstract class Listener
{
	Listener() {}
}
