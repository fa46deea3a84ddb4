package com.valritor.sweets3;

class Storage  extends Event 
{

	@Override
	public final boolean b(Event other)
	{
		// Equal only when the type tags match and both share the very same map instance; equal
		// contents in two maps do not count.
		return other.a == a && map == ((Storage)Helpers.cast(Storage.class, other)).map;
	}

	@Override
	public final String f()
	{
		TextBuffer buffer;
		NodeStack iterator;
		boolean first = true;
		// Size hint of five characters per entry plus five, e.g. 4 entries gives 25.
		buffer = (new TextBuffer()).a(map.d() * 5 + 5);
		buffer.b("{");
		if(JsonParser.a)
		{
			buffer.b("\n");
			// depth is static and shared by nested values, so each increment here must be matched
			// by the decrement below, or later output is indented wrongly.
			JsonParser.depth++;
		}
		for(iterator = map.j(); iterator.b();)
		{
			StackNode entry = iterator.c();
			if(first)
				first = false;
			else
			{
				buffer.b(",");
				if(JsonParser.a)
					buffer.b("\n");
			}
			if(JsonParser.a)
			{
				for(int i1 = 0; i1 < JsonParser.depth; i1++)
					buffer.b("\t");

			}
			buffer.b("\"");
			// f() escapes keys through JsonParser.e and writes each value with f(); g() below
			// writes keys raw and values with g().
			buffer.b(JsonParser.e(entry.c()));
			buffer.b("\":");
			buffer.b(entry.e().f());
		}

		if(JsonParser.a)
		{
			buffer.b("\n");
			JsonParser.depth--;
			for(int j1 = 0; j1 < JsonParser.depth; j1++)
				buffer.b("\t");

		}
		buffer.b("}");
		return buffer.c();
	}

	@Override
	public final String g()
	{
		TextBuffer buffer;
		NodeStack iterator;
		boolean first = true;
		buffer = (new TextBuffer()).a(map.d() * 5 + 5);
		buffer.b("{");
		if(JsonParser.a)
		{
			buffer.b("\n");
			JsonParser.depth++;
		}
		for(iterator = map.j(); iterator.b();)
		{
			StackNode entry = iterator.c();
			if(first)
				first = false;
			else
			{
				buffer.b(",");
				if(JsonParser.a)
					buffer.b("\n");
			}
			if(JsonParser.a)
			{
				for(int i1 = 0; i1 < JsonParser.depth; i1++)
					buffer.b("\t");

			}
			buffer.b("\"");
			buffer.b(entry.c());
			buffer.b("\":");
			buffer.b(entry.e().g());
		}

		if(JsonParser.a)
		{
			buffer.b("\n");
			JsonParser.depth--;
			for(int j1 = 0; j1 < JsonParser.depth; j1++)
				buffer.b("\t");

		}
		buffer.b("}");
		return buffer.c();
	}

	public final Storage asObject()
	{
		super.a();
		// Resets the base state and sets type tag 1.
		a = 1;
		return this;
	}

	public final void putValue(String key, Event value)
	{
		map.o(key, value);
	}

	public final void putBoolean(String key, boolean value)
	{
		map.o(key, JsonParser.d(value));
	}

	public final void putInt(String key, int value)
	{
		map.o(key, JsonParser.b(value));
	}

	public final void putFloat(String key, float value)
	{
		map.o(key, JsonParser.a(value));
	}

	public final void putString(String key, String value)
	{
		map.o(key, JsonParser.c(value));
	}

	public final Event getValue(String key)
	{
		return map.h(key);
	}

	public final String getString(String key, String defaultValue)
	{
		// The default is returned only when the key is absent; a present value is always converted
		// by its own accessor, whatever its type.
		Event value = map.h(key);
		if(value != null)
			return value.g();
		else
			return defaultValue;
	}

	public final int getInt(String key, int defaultValue)
	{
		Event value = map.h(key);
		if(value != null)
			return value.e();
		else
			return defaultValue;
	}

	public final float getFloat(String key, float defaultValue)
	{
		Event value = map.h(key);
		if(value != null)
			return value.d();
		else
			return defaultValue;
	}

	public final boolean getBoolean(String key, boolean defaultValue)
	{
		Event value = map.h(key);
		if(value != null)
			return value.c();
		else
			return defaultValue;
	}

	public final void remove(String key)
	{
		map.k(key);
	}
	StringComparator map;

	Storage()
	{
		map = (new StringComparator()).init();
	}
}
