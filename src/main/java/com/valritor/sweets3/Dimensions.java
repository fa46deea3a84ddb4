/*
 * Mutable width and height, both zero until setSize, which returns the instance.
 */
package com.valritor.sweets3;

class Dimensions
{	
	int width;
	int height;
	
	Dimensions()
	{
		width = 0;
		height = 0;
	}
	
	public final Dimensions setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		return this;
	}
}
