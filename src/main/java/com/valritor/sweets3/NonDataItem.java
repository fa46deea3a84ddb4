/*
 * Event carrying a JSON token; setData resets the event, tags it type 9 and returns it for
 * chaining.
 */
package com.valritor.sweets3;

class NonDataItem extends Event
{
	JsonToken data = null;
	
	@Override
	public final String toDisplayString()
	{
		return "Non Data";
	}
	
    public final NonDataItem setData(JsonToken data)
    {
		reset();
		type = 9;
		this.data = data;
		return this;
    }
}
