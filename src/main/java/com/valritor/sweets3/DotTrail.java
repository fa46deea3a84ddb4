package com.valritor.sweets3;

class DotTrail
{
	public final DotTrail configure(Actor parent, float dotSize, float spacing)
	{
		this.parent = parent;
		this.dotSize = dotSize;
		this.spacing = spacing;
		return this;
	}

	public final void layoutDots()
	{
		int i = 0;
		if(start != null && end != null)
		{
			float length = MathUtils.distance(start.a, start.b, end.a, end.b);
			float usable = length - offset - endOffset;
			// The loop places count + 1 dots, both ends included; e.g. if usable 100 and spacing
			// 30 give count 3, step is 33.33 and 4 dots are shown.
			int count = MathUtils.floor(usable / spacing);
			float step = usable / (float)count;
			float dirX = (end.a - start.a) / length;
			float dirY = (end.b - start.b) / length;
			float startX = start.a + dirX * offset;
			float startY = start.b + offset * dirY;
			float stepX = dirX * step;
			float stepY = step * dirY;
			float x = startX;
			float y = startY;
			for(int k = 0; k <= count; k++)
			{
				Tile dot;
				// Existing dots are reused and only missing ones are created; the surplus is
				// hidden below, not removed.
				if(k < dots.h())
				{
					dot = dots.f(k);
					dot.f0(true);
				} else
				{
					dot = (new Tile()).k0(dotSize);
					dots.d(dot);
					parent.p(dot);
				}
				dot.U(x, y);
				x += stepX;
				y += stepY;
				i++;
			}

		}
		for(; i < dots.h(); i++)
		{
			Actor v = dots.f(i);
			v.f0(false);
		}

	}

	public final void reset()
	{
		start = null;
		end = null;
		for(int i = 0; i < dots.h(); i++)
		{
			Actor v = dots.f(i);
			v.f0(false);
		}

	}

	public final void setEnd(float x, float y, float gap)
	{
		// Ignored until setStart has set a start point.
		if(start == null)
			return;
		if(end == null)
			end = (new Vec2()).b(x, y);
		else
		{
			end.a = x;
			end.b = y;
		}
		endOffset = gap;
		layoutDots();
	}

	public final void setStart(float x, float y, float gap)
	{
		// Hides the previous trail; no dots appear until setEnd is called.
		reset();
		start = (new Vec2()).b(x, y);
		offset = gap;
	}
	DotList dots;
	Actor parent;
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
		dots = (new DotList()).c();
		parent = null;
		dotSize = 0.0F;
		spacing = 0.0F;
		offset = 0.0F;
		endOffset = 0.0F;
	}
}
