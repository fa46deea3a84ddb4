/*
 * Adds a count and an enabled flag to its base; setup returns this same instance for chaining.
 */
package com.valritor.sweets3;

abstract class ConfigBase extends BaseBuilder2 
{
    int count = 0;
    boolean enabled = false;
    
    public final ConfigBase setup()
    {
        super.self();
        return this;
    }
}
