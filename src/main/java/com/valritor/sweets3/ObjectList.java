package com.valritor.sweets3;

abstract class ObjectList extends BaseList {

    Object[] items = new Object[0];
    int count = 0;

    public final ObjectList init() {
        super.initBase();
        items = new Object[10];
        return this;
    }

    public final void ensureCapacity(int ensureCapacityArg) {
        int oldCapacity = Helpers.length(items);
        if (ensureCapacityArg > oldCapacity) {
            // Grows by about 1.5x plus one, or to the requested size if that is larger. For
            // example, 10 grows to 16.
            int newCapacity = oldCapacity * 3 / 2 + 1;
            if (newCapacity < ensureCapacityArg) {
                newCapacity = ensureCapacityArg;
            }
            items = (Object[]) Helpers.resize(items, newCapacity, Object.class);
            modCount++;
        }
    }

    public final Element get(int index) {
        // A bad index is only logged, so the array access that follows can still throw.
        if (rangeCheck) {
            checkIndex(index);
        }
        return (Element) Helpers.cast(Element.class, items[index]);
    }

    public final void checkIndex(int index) {
        if ((index < 0) || (index >= count)) {
            ErrorLogger.logError(("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index)) + " is not 0<=index<" + String.valueOf(count));
        }
    }

    public final int size() {
        return count;
    }
}
