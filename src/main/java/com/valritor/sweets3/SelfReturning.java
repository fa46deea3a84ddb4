/*
 * Base class whose only method, self, returns the same instance.
 */
package com.valritor.sweets3;

abstract class SelfReturning
{
    SelfReturning()
    {
    }

    public final SelfReturning self()
    {
        return this;
    }
}
