/*
 * Mutable holder for one string, empty at first, whose setter returns the instance so that calls
 * can chain.
 */
package com.valritor.sweets3;

class TextValue
{

    final public TextValue setValue(String value)
    {
        this.value = value;
        return this;
    }
    final public String getValue()
    {
        return value;
    }
    String value;

    TextValue()
    {
        value = "";
    }
}
