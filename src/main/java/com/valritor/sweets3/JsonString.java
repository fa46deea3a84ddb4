package com.valritor.sweets3;

class JsonString  extends Event 
{

	@Override
	public final boolean b(Event other)
	{
		// Equal when the type tags match and the text values compare equal.
		return other.a == a && other.g().compareTo(value) == 0;
	}

	@Override
	public final String f()
	{
		// The JSON form is built lazily whenever it is still empty, e.g. after a plain setValue.
		if(json.compareTo("") == 0)
			json = "\"" + JsonParser.e(value) + "\"";
		return json;
	}

	@Override
	public final String g()
	{
		return value;
	}

	public final JsonString setValue(String s, boolean plain)
	{
		super.a();
		a = 5;
		// A non-plain string is unescaped for value, while json keeps the input as given, wrapped
		// in quotes.
		if(!plain)
		{
			value = JsonParser.l(s);
			json = "\"" + s + "\"";
		} else
		{
			value = s;
		}
		return this;
	}
	String value;
	String json;

	JsonString()
	{
		value = "";
		json = "";
	}
}
