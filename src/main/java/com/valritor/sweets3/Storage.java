/*
 * JSON-object event (type 1) that maps string keys to Event values in a StringComparator. The
 * typed put methods wrap values through JsonParser, and the get methods convert them back, falling
 * back to the caller's default when a key is missing. toJson and toDisplayString walk the entries
 * into text enclosed in braces and pretty-print it when JsonParser.useUnicode is set. The static
 * JsonParser.depth is shared, so nested objects write one more tab of indent than their parent.
 * The last group of methods only forwards to the ones above.
 */
package com.valritor.sweets3;

class Storage  extends Event 
{

	@Override
	public final boolean matches(Event other)
	{
		// The maps are compared by reference, so two objects built separately with equal contents
		// do not match.
		return other.type == type && values == ((Storage)Helpers.cast(Storage.class, other)).values;
	}

	@Override
	public final String toJson()
	{
		TextBuffer buffer;
		NodeStack iterator;
		boolean first = true;
		buffer = (new TextBuffer()).withCapacity(values.getRootCount() * 5 + 5);
		buffer.append("{");
		if(JsonParser.useUnicode)
		{
			buffer.append("\n");
			// depth rises before the entries and falls before the closing brace, so nested toJson
			// calls indent deeper. Example: at top level depth goes from 0 to 1, the entries get
			// one tab, a nested object's entries get two, and its closing brace gets one.
			JsonParser.depth++;
		}
		for(iterator = values.entrySet(); iterator.hasTop();)
		{
			StackNode<Event> entry = iterator.pop();
			// A comma, plus a newline when pretty-printing, goes before every entry except the
			// first.
			if(first)
				first = false;
			else
			{
				buffer.append(",");
				if(JsonParser.useUnicode)
					buffer.append("\n");
			}
			if(JsonParser.useUnicode)
			{
				for(int i1 = 0; i1 < JsonParser.depth; i1++)
					buffer.append("\t");

			}
			buffer.append("\"");
			// Keys are escaped through JsonParser.escape; each value writes its own JSON.
			buffer.append(JsonParser.escape(entry.key));
			buffer.append("\":");
			buffer.append(entry.value.toJson());
		}

		if(JsonParser.useUnicode)
		{
			buffer.append("\n");
			JsonParser.depth--;
			for(int j1 = 0; j1 < JsonParser.depth; j1++)
				buffer.append("\t");

		}
		buffer.append("}");
		return buffer.build();
	}

	/**
	 * Same layout as toJson, but keys are written unescaped and values use their display strings,
	 * so string values appear without quotes.
	 */
	@Override
	public final String toDisplayString()
	{
		TextBuffer buffer;
		NodeStack iterator;
		boolean first = true;
		buffer = (new TextBuffer()).withCapacity(values.getRootCount() * 5 + 5);
		buffer.append("{");
		if(JsonParser.useUnicode)
		{
			buffer.append("\n");
			JsonParser.depth++;
		}
		for(iterator = values.entrySet(); iterator.hasTop();)
		{
			StackNode<Event> entry = iterator.pop();
			if(first)
				first = false;
			else
			{
				buffer.append(",");
				if(JsonParser.useUnicode)
					buffer.append("\n");
			}
			if(JsonParser.useUnicode)
			{
				for(int i1 = 0; i1 < JsonParser.depth; i1++)
					buffer.append("\t");

			}
			buffer.append("\"");
			buffer.append(entry.key);
			buffer.append("\":");
			buffer.append(entry.value.toDisplayString());
		}

		if(JsonParser.useUnicode)
		{
			buffer.append("\n");
			JsonParser.depth--;
			for(int j1 = 0; j1 < JsonParser.depth; j1++)
				buffer.append("\t");

		}
		buffer.append("}");
		return buffer.build();
	}

	public final Storage asObject()
	{
		// reset comes from Event; type 1 marks this event as an object.
		super.reset();
		type = 1;
		return this;
	}

	public final void putValue(String key, Event value)
	{
		values.put(key, value);
	}

	public final void putBoolean(String key, boolean value)
	{
		values.put(key, JsonParser.fromBoolean(value));
	}

	public final void putInt(String key, int value)
	{
		values.put(key, JsonParser.fromInt(value));
	}

	public final void putFloat(String key, float value)
	{
		values.put(key, JsonParser.fromFloat(value));
	}

	public final void putString(String key, String value)
	{
		values.put(key, JsonParser.fromString(value));
	}

	public final Event getValue(String key)
	{
		return values.get(key);
	}

	/**
	 * A missing key gives defaultValue; any stored value, whether an object or not, gives its
	 * display string.
	 */
	public final String getString(String key, String defaultValue)
	{
		Event value = values.get(key);
		if(value != null)
			return value.toDisplayString();
		else
			return defaultValue;
	}

	/**
	 * The conversion here and in getFloat and getBoolean is done by the stored value's own
	 * getIntValue, getFloatValue or getValue.
	 */
	public final int getInt(String key, int defaultValue)
	{
		Event value = values.get(key);
		if(value != null)
			return value.getIntValue();
		else
			return defaultValue;
	}

	public final float getFloat(String key, float defaultValue)
	{
		Event value = values.get(key);
		if(value != null)
			return value.getFloatValue();
		else
			return defaultValue;
	}

	public final boolean getBoolean(String key, boolean defaultValue)
	{
		Event value = values.get(key);
		if(value != null)
			return value.getValue();
		else
			return defaultValue;
	}

	public final void remove(String key)
	{
		values.remove(key);
	}
	StringComparator values;

	Storage()
	{
		values = (new StringComparator()).init();
	}

	// The names the game uses for the members above.
	public final Storage init()
	{
		return asObject();
	}

	public final void setInt(String key, int value)
	{
		putInt(key, value);
	}

	public final void putObject(String key, Event value)
	{
		putValue(key, value);
	}

	public final Event getObject(String key)
	{
		return getValue(key);
	}

	public final Event get(String key)
	{
		return getValue(key);
	}

	public final boolean getBool(String key, boolean defaultValue)
	{
		return getBoolean(key, defaultValue);
	}

	public final void setFlag(String key, boolean value)
	{
		putBoolean(key, value);
	}

	public final String serialize()
	{
		return toJson();
	}
}
