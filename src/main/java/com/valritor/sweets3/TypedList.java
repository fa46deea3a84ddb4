/*
 * Holds Size references in an array with a live count; toArray returns a new array trimmed to
 * count.
 */
package com.valritor.sweets3;

// Array-backed list of Size entries.
class TypedList
{
    Size[] items;
    int count;

    TypedList()
    {
        items = new Size[0];
        count = 0;
    }

    public final TypedList self()
    {
        return this;
    }

    public final Size[] toArray()
    {
        Size[] result = new Size[count];
        for (int i = 0; i < count; i++)
        {
            result[i] = items[i];
        }
        return result;
    }
}
