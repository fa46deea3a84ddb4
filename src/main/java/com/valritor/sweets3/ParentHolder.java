/*
 * Base class holding one parent Marker reference, null after construction.
 */
package com.valritor.sweets3;

abstract class ParentHolder
{
    Marker parent;

    ParentHolder()
    {
        parent = null;
    }

    public final ParentHolder self()
    {
        return this;
    }
}
