package com.valritor.sweets3;

/**
 * A typed version of the standard ArrayList class in Java.
 * <p>
 * Resizes the underlying array as needed to accommodate the elements.
 * The size of the list is the number of elements actively present in it.
 * <p>
 * Can be active or inactive. In active mode index bounds are checked.
 */
class F6ArrayList extends ActiveState {
    /**
     * Capacity and size are tracked separately; size counts live elements and is never above
     * elements.length.
     */
    Object[] elements = new Object[0];
    int size = 0;

    /** Clears all the elements from the list. */
    public final F6ArrayList init() {
        super.reset();
        // Starts again with room for ten elements; the old array is dropped instead of being
        // nulled slot by slot.
        elements = new Object[10];
        size = 0;
        return this;
    }

    /**
     * Ensures the requested capacity is available in the list by resizing
     * and copying the underlying array if necessary.
     *
     * @param cap = the requested capacity.
     */
    public final void ensureCapacity(int cap) {
        int currCap = Helpers.length(elements);
        if (cap <= currCap) return;
        // increase the array size by 3/2 ratio
        int resize = ((currCap * 3) / 2) + 1;
        // Growth is 3/2 plus one so an empty array still grows: 0 becomes 1, 10 becomes 16. If
        // that is still short, cap is used directly.
        if (resize < cap) resize = cap;
        elements = (Object[]) Helpers.resizeArray(elements, resize, Object.class);
        // count is bumped on every change to the backing array or contents.
        ++count;
    }

    /**
     * Checks that the given index is in range, and reports an error if it is not.
     *
     * @param i int index to check.
     */
    public final void checkIndex(int i) {
        // This only logs and never throws, so the caller goes on to the array access anyway.
        if (i < 0 || i >= size) {
            ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " +
                    String.valueOf(i) + " is not 0<=index<" + String.valueOf(size));
        }
    }

    /**
     * Removes and returns an element at given index from the list.
     *
     * @param i index of the element to remove.
     * @return element at given index.
     */
    public final Counter removeAt(int i) {
        // Bounds are checked only in active mode.
        if (active) checkIndex(i);
        Counter reject = (Counter) Helpers.cast(Counter.class, elements[i]);
        // Shift elements left to fill-in the gap
        while (i < size - 1) {
            elements[i] = elements[i + 1];
            ++i;
        }
        // Set the last element to null to break the object reference and allow it to be collected
        elements[--size] = null;
        ++count;
        return reject;
    }

    public final int size() { return size; }


    public final int get(int i) {
        if (active) checkIndex(i);
        return ((Counter) Helpers.cast(Counter.class, elements[i])).getValue();
    }

    /** Inserts the value at index i; i equal to size appends. */
    public final void insert(int i, int value) {
        ensureCapacity(size + 1);
        System.arraycopy(elements, i, elements, i + 1, size - i);
        elements[i] = new Counter().setValue(value);
        ++size;
        ++count;
    }
}
