/*
 * Event holding one string (type 5), with its display form kept in value and its quoted JSON form
 * cached in json.
 */
package com.valritor.sweets3;

class JsonString  extends Event 
{

	@Override
	public final boolean matches(Event other)
	{
		return other.type == type && other.toDisplayString().compareTo(value) == 0;
	}

	@Override
	public final String toJson()
	{
		// An empty json means the JSON form has not been built yet; it is built from value with
		// JsonParser.escape on the first request.
		if(json.compareTo("") == 0)
			json = "\"" + JsonParser.escape(value) + "\"";
		return json;
	}

	@Override
	public final String toDisplayString()
	{
		return value;
	}

	public final JsonString setValue(String s, boolean plain)
	{
		super.reset();
		type = 5;
		// A non-plain s is taken as already escaped, so it is unescaped for value and quoted as it
		// stands for json; a plain s is stored raw and escaped later by toJson.
		if(!plain)
		{
			value = JsonParser.unescape(s);
			json = "\"" + s + "\"";
		} else
		{
			value = s;
			json = "";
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
