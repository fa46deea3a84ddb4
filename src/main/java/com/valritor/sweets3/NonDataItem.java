package com.valritor.sweets3;

class NonDataItem extends DataItem
{
	Token data = null;
	
	@Override
	public final String getLabel()
	{
		return "Non Data";
	}
	
    /**
     * Calls init first, then sets type code 9, so init cannot overwrite that code.
     */
    public final NonDataItem setData(Token data)
    {
		init();
		dataType = 9;
		this.data = data;
		return this;
    }
}
