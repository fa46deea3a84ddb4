package com.valritor.sweets3;

// Compares strings with String.compareTo
class WordComparator extends StringComparer
{
	WordComparator() {}
	
	@Override
	public final int compare(String s1, String s2)
	{
		return s1.compareTo(s2);
	}
	
	public final WordComparator self()
	{
		init();
		return this;
	}
}
