package com.valritor.sweets3;

class BatchState  
{

	final public BatchState self()
	{
		return this;
	}

	/**
	 * Only when dirty, it pushes the matrix of Renderer.b, not of this instance, to Renderer.c,
	 * then clears this flag.
	 */
	final public int flush()
	{
		if(dirty != 0)
		{
			BatchState state = Renderer.b;
			Renderer.c.o(state.m00, state.m01, state.m10, state.m11, state.tx, state.ty);
			dirty = 0;
		}
		return 0;
	}
	ImageFormat texture;
	ImageFormat region;
	int mode;
	int subMode;
	float m00;
	float m01;
	float m10;
	float m11;
	float tx;
	float ty;
	int transformed;
	int dirty;
	float clipX;
	float clipY;
	float clipWidth;
	float clipHeight;
	int tint;
	float red;
	float green;
	float blue;
	float alpha;
	float vertices[];

	BatchState()
	{
		texture = null;
		region = null;
		mode = 0;
		subMode = 0;
		// Starts as the identity matrix.
		m00 = 1.0F;
		m01 = 0.0F;
		m10 = 0.0F;
		m11 = 1.0F;
		tx = 0.0F;
		ty = 0.0F;
		transformed = 0;
		dirty = 0;
		clipX = 0.0F;
		clipY = 0.0F;
		clipWidth = 0.0F;
		clipHeight = 0.0F;
		tint = 0;
		red = 0.0F;
		green = 0.0F;
		blue = 0.0F;
		alpha = 0.0F;
		// Fixed space of 192 floats.
		vertices = new float[192];
	}
}
