/*
 * Listener told of a result, given the Slider that produced it.
 */
package com.valritor.sweets3;

interface Callback
{
	void onResult(Slider sender);
}
