/*
 * Wraps a single float with a chaining setter, a getter and a decimal text form; length returns
 * the stored value unchanged.
 */
package com.valritor.sweets3;

class FloatValue 
{
    float value = 0;
    
    final public FloatValue setValue(float value) 
    {
        this.value = value;
        return this;
    }
    
    final public float getValue()
    {
        return this.value;
    }

    final public String asString()
    {
        return String.valueOf(this.value);
    }

    /** The value as a length along a path. */
    final public float length()
    {
        return this.value;
    }
}
