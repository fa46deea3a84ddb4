/*
 * Holds one set of drawing state: fonts, a transform given as axis vectors (ix, iy) and (jx, jy)
 * plus a translation (tx, ty), a scissor rectangle, blend mode, color and alpha, and a 192-float
 * matrix array. validateMatrix() checks this instance's dirty flag but sends the transform of the
 * shared Graphics.state to Graphics.currentBatch.
 */
package com.valritor.sweets3;

class BatchState  
{

	final public BatchState self()
	{
		return this;
	}

	/**
	 * Only when dirty, it pushes the matrix of Graphics.state, not of this instance, to Graphics.currentBatch,
	 * then clears this flag.
	 */
	final public int validateMatrix()
	{
		if(matrixDirty != 0)
		{
			BatchState state = Graphics.state;
			Graphics.currentBatch.setTransform(state.ix, state.iy, state.jx, state.jy, state.tx, state.ty);
			matrixDirty = 0;
		}
		// Returns 0 whether or not a transform was sent.
		return 0;
	}
	SpriteSheet defaultFont;
	SpriteSheet font;
	int firstChar;
	int matrixSp;
	float ix;
	float iy;
	float jx;
	float jy;
	float tx;
	float ty;
	int transformed;
	int matrixDirty;
	float scissorX;
	float scissorY;
	float scissorWidth;
	float scissorHeight;
	int blend;
	float colorR;
	float colorG;
	float colorB;
	float alpha;
	float matrixStack[];

	BatchState()
	{
		defaultFont = null;
		font = null;
		firstChar = 0;
		matrixSp = 0;
		// The transform starts as the identity: axes (1, 0) and (0, 1), with no translation.
		ix = 1.0F;
		iy = 0.0F;
		jx = 0.0F;
		jy = 1.0F;
		tx = 0.0F;
		ty = 0.0F;
		transformed = 0;
		matrixDirty = 0;
		scissorX = 0.0F;
		scissorY = 0.0F;
		scissorWidth = 0.0F;
		scissorHeight = 0.0F;
		blend = 0;
		colorR = 0.0F;
		colorG = 0.0F;
		colorB = 0.0F;
		alpha = 0.0F;
		matrixStack = new float[192];
	}
}
