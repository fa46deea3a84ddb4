/*
 * Draws a dotted line between two points using CircleButton dots added to a parent container.
 * create sets the parent, dot size and spacing; begin fixes the start point and clears the trail;
 * stretchTo sets or moves the end point and lays the dots out again; hide clears both points. Dots
 * are created only when the pool is too small and are kept for reuse, so surplus ones are hidden,
 * never removed.
 */
package com.valritor.sweets3;

class DotTrail
{
	public final DotTrail create(Container2 parent, float dotSize, float spacing)
	{
		this.parent = parent;
		this.dotSize = dotSize;
		this.spacing = spacing;
		return this;
	}

	/**
	 * Places count + 1 dots evenly from offset past the start to endOffset before the end, with
	 * both ends included. Example: length 100, offsets 10 and 10, spacing 25 give a usable length
	 * of 80, a count of 3 and a step of 26.7, so the dots sit at 10, 36.7, 63.3 and 90 along the
	 * line.
	 */
	public final void layoutDots()
	{
		int i = 0;
		if(start != null && end != null)
		{
			float length = MathUtil.distance(start.x, start.y, end.x, end.y);
			float usable = length - offset - endOffset;
			int count = MathUtil.floor(usable / spacing);
			// When the usable length is shorter than spacing, count is 0 and only one dot is
			// placed, at the start offset, so this step is never applied.
			float step = usable / (float)count;
			float dirX = (end.x - start.x) / length;
			float dirY = (end.y - start.y) / length;
			float startX = start.x + dirX * offset;
			float startY = start.y + offset * dirY;
			float stepX = dirX * step;
			float stepY = step * dirY;
			float x = startX;
			float y = startY;
			for(int k = 0; k <= count; k++)
			{
				CircleButton dot;
				if(k < dots.size())
				{
					dot = (CircleButton) dots.get(k);
					dot.setVisible(true);
				} else
				{
					dot = (new CircleButton()).setup(dotSize);
					dots.add(dot);
					parent.addChild(dot);
				}
				dot.setPosition(x, y);
				x += stepX;
				y += stepY;
				i++;
			}

		}
		// i holds the number of dots placed (0 unless both points are set), and every pooled dot
		// from that index on is hidden.
		for(; i < dots.size(); i++)
		{
			Container2 v = dots.get(i);
			v.setVisible(false);
		}

	}

	public final void hide()
	{
		start = null;
		end = null;
		for(int i = 0; i < dots.size(); i++)
		{
			Container2 v = dots.get(i);
			v.setVisible(false);
		}

	}

	public final void stretchTo(float x, float y, float gap)
	{
		// Ignored until begin has set a start point.
		if(start == null)
			return;
		if(end == null)
			end = (new Vec2()).set(x, y);
		else
		{
			end.x = x;
			end.y = y;
		}
		endOffset = gap;
		layoutDots();
	}

	public final void begin(float x, float y, float gap)
	{
		// hide also clears end, so the trail stays empty until the next stretchTo.
		hide();
		start = (new Vec2()).set(x, y);
		offset = gap;
	}
	Children dots;
	Container2 parent;
	float dotSize;
	float spacing;
	float offset;
	float endOffset;
	Vec2 start;
	Vec2 end;

	DotTrail()
	{
		start = null;
		end = null;
		dots = (new Children()).init();
		parent = null;
		dotSize = 0.0F;
		spacing = 0.0F;
		offset = 0.0F;
		endOffset = 0.0F;
	}
}
