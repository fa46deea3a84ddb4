package com.valritor.sweets3;

// Images by name, keys compared with String.compareTo
class ImageMap extends RedBlackTree2<SpriteSheet>
{
	ImageMap() {}
	
	@Override
	public final int compare(String s1, String s2)
	{
		// Case-sensitive UTF-16 order, so "B" sorts before "a". A null key throws.
		return s1.compareTo(s2);
	}
	
}
