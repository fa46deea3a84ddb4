/*
 * An event carrying one int, which withValue tags with type 4 after the base reset. It matches
 * another event of the same type whose getIntValue is equal, and it reports the int both as a
 * float and as text.
 */
package com.valritor.sweets3;

class IntValue extends Event 
{
    int value = 0;
    
    @Override
    public final boolean matches(Event b)
    {
        return (b.type == this.type && b.getIntValue() == this.value);
    }

    @Override
    public final float getFloatValue()
    {
        return this.value;
    }
    
    @Override
    public final int getIntValue()
    {
        return this.value;
    }
    
    @Override
    public final String toDisplayString()
    {
        return String.valueOf(this.value);
    }

    final public IntValue withValue(int value)
    {
        super.reset();
        this.type = 4;
        this.value = value;
        return this;
    }   
}
