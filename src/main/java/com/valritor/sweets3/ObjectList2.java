/*
 * A growable list of boxed float values, used for path segment lengths. init gives it room for 10
 * entries, and add grows the array once it is full, updating modCount on each add and on each
 * growth.
 */
package com.valritor.sweets3;

class ObjectList2 extends ListBase
{
    int size;
    Object[] elements;


    public ObjectList2()
    {
        elements = new Object[0];
        size = 0;
    }


    public final ObjectList2 init()
    {
        super.initList();
        elements = new Object[10];
        return this;
    }


    public final boolean add(FloatValue item)
    {
        if (size + 1 > Helpers.length(elements))
        {
            ensureCapacity(size + 1);
        }
        elements[size] = item;
        size = size + 1;
        modCount = modCount + 1;
        return true;
    }


    public final void ensureCapacity(int minCapacity)
    {
        int oldCapacity = Helpers.length(elements);
        if (minCapacity <= oldCapacity)
        {
            return;
        }
        // Grows by half plus one: a capacity of 10 becomes 16, and a capacity of 0 becomes 1.
        int newCapacity = oldCapacity * 3 / 2 + 1;
        if (newCapacity < minCapacity)
        {
            newCapacity = minCapacity;
        }
        Object[] newArray = (Object[]) Helpers.copyOf(elements, newCapacity, Object.class);
        elements = newArray;
        modCount = modCount + 1;
    }


    public final FloatValue get(int index)
    {
        // The index is checked only when rangeChecking is set; checkIndex logs the index and size
        // when the index falls outside 0 to size − 1.
        if (rangeChecking)
        {
            checkIndex(index);
        }
        FloatValue value = (FloatValue) Helpers.cast(FloatValue.class, elements[index]);
        return value;
    }


    public final void checkIndex(int index)
    {
        if (index < 0 || index >= size)
        {
            Logger.log("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(size));
        }
    }


    public final int getSize()
    {
        return size;
    }



    public final boolean add(float value)
    {
        // Wraps the float in a FloatValue before storing it.
        return add(new FloatValue().setValue(value));
    }

    public final int size()
    {
        return size;
    }
}
