/*
 * 2D affine transform kept in six floats, identity when built or reset. rotate, scale and
 * translate each hand an elementary matrix to concat, which multiplies it onto the right of the
 * current one, so the newest operation acts on points first. transformX and transformY map a point
 * and truncate to int; the mutators return 0 rather than the matrix, so they cannot be chained.
 */
package com.valritor.sweets3;

class Matrix2D
{
    float scaleX;
    float skewY;
    float skewX;
    float scaleY;
    float translateX;
    float translateY;

	Matrix2D()
	{
		scaleX = 1;
		skewY = 0;
		skewX = 0;
		scaleY = 1;
		translateX = 0;
		translateY = 0;
	}
	
	public final Matrix2D reset()
	{
        setIdentity();
        return this;
	}
	
    /**
     * With c and s the cosine and sine of the converted angle, on identity points map to x' = c*x
     * + s*y and y' = -s*x + c*y.
     */
    public final int rotate(float angle)
    {
        concat(
			(float) Math.cos(angle * Helpers.degToRad),
			(float) -Math.sin(angle * Helpers.degToRad),
			(float) Math.sin(angle * Helpers.degToRad),
			(float) Math.cos(angle * Helpers.degToRad),
			0, 0);
        return 0;
    }
	
    public final int scale(float scaleX, float scaleY)
    {
        concat(scaleX, 0, 0, scaleY, 0, 0);
        return 0;
	}
	
	public final int setIdentity()
	{
		setValues(1, 0, 0, 1, 0, 0);
		return 0;
	}
	
    public final int setValues(float m00, float m01, float m10, float m11, float m02, float m12)
	{
        scaleX = m00;
        skewY = m01;
        skewX = m10;
        scaleY = m11;
        translateX = m02;
        translateY = m12;
        return 0;
	}
	
    /**
     * Old values are copied first because setValues overwrites fields the formula still reads.
     * Example: scale(2, 2) then translate(5, 3) sets translateX to 2 * 5 = 10, so transformX(1, 0)
     * gives 2 + 10 = 12.
     */
    public final int concat(float m00, float m01, float m10, float m11, float m02, float m12)
    {
        float m_00 = this.scaleX;
        float m_01 = this.skewX;
        float m_02 = this.translateX;
        float m_10 = this.skewY;
        float m_11 = this.scaleY;
        float m_12 = this.translateY;
        this.setValues(m00 * m_00 + m01 * m_01, m00 * m_10 + m01 * m_11,
                m10 * m_00 + m11 * m_01, m10 * m_10 + m11 * m_11,
                m_00 * m02 + m_01 * m12 + m_02, m02 * m_10 + m12 * m_11 + m_12);
        return 0;
	}
	
    /**
     * The int cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
     */
    public final int transformX(float x, float y)
	{
        return (int) (x * scaleX + y * skewX + translateX);
	}
	
    public final int transformY(float x, float y)
    {
        return (int) (x * skewY + y * scaleY + translateY);
    }
	
    public final int translate(float x, float y)
    {
        concat(1, 0, 0, 1, x, y);
        return 0;
    }
}
