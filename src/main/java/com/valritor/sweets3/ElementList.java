package com.valritor.sweets3;

// Array-backed list of containers with optional index range checking.
class ElementList extends Toggleable
{
    Object[] elements;
    int size;

    ElementList()
    {
        elements = new Object[0];
        size = 0;
    }

    public final ElementList clear()
    {
        super.self();
        // Replaces the storage with 10 fresh empty slots and drops the old contents.
        elements = new Object[10];
        size = 0;
        return this;
    }

    public final Container get(int index)
    {
        if (enabled)
        {
            checkIndex(index);
        }
        // The range check runs only while enabled is set. It only logs, so an index beyond the
        // array length still throws.
        return (Container)Helpers.cast(Container.class, elements[index]);
    }

    public final void checkIndex(int index)
    {
        if (index < 0 || index >= size)
        {
            ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(size));
        }
    }

    public final int size()
    {
        return size;
    }
}
