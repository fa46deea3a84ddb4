package com.valritor.sweets3;

/**
 * A typed version of the standard ArrayList class in Java.
 * <p>
 * Automatically resizes as elements are added to accommodate them.
 * The size of the list is the number of elements actively present in it.
 * <p>
 * Can be active or inactive. In active mode index bounds are checked.
 */
class F8ArrayList extends ActiveCounter {
    Object[] elements = new Object[0];
    int size = 0;

    /** Clears all the elements from the list. */
    public final F8ArrayList clear() {
        super.reset();
        elements = new Object[10];
        size = 0;
        return this;
    }

    /**
     * Adds an element to the end of the list.
     *
     * @param e = element to add.
     * @return always true.
     */
    public final boolean add(Body e) {
        // Grows only when full; ensureCapacity then takes 10 to 16.
        if (size + 1 > Helpers.length(elements)) {
            ensureCapacity(size + 1);
        }
        elements[size++] = e;
        ++count;
        return true;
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
        //Increase the array size by 3/2 ratio.
        int resize = ((currCap * 3) / 2) + 1;
        // Growth is 3/2 plus one, so an empty array still grows. If cap is larger still, it is
        // used directly.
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
        // Only logs and never throws; the caller carries on to the array access.
        if (i < 0 || i >= size) {
            ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " +
                    String.valueOf(i) + " is not 0<=index<" + String.valueOf(size));
        }
    }

    /**
     * Searches for, and removes the first element found matching the one given.
     *
     * @param e = element to be removed.
     * @return true if the element is found and removed, false otherwise.
     */
    public final boolean remove(Body e) {
        // Matches by identity (==), not equals, and removes only the first match.
        for (int i = 0; i < size; ++i) {
            if (elements[i] == e) {
                removeAt(i);
                // removeAt has already bumped count, so one remove raises it by two.
                ++count;
                return true;
            }
        }
        return false;
    }

    /**
     * Removes and returns an element at given index from the list.
     *
     * @param i index of the element to remove.
     * @return element at given index.
     */
    public final Body removeAt(int i) {
        // Bounds are checked only in active mode.
        if (active) checkIndex(i);
        Body reject = (Body) Helpers.cast(Body.class, elements[i]);
        //Shift elements left to fill-in the gap.
        while (i < size - 1) {
            elements[i] = elements[i + 1]; ++i;
        }
        //Set the last element to null to break the object reference and allow it to be collected.
        elements[--size] = null;
        ++count;
        return reject;
    }

    /**
     * Returns the last element in the list and removes it.
     *
     * @return if there are no elements, bad things may happen.
     */
    public final Body removeLast() {
        // On an empty list the index is -1. checkIndex logs it, and the array access then throws
        // ArrayIndexOutOfBoundsException.
        return removeAt(size - 1);
    }

    public final int size() {return size;}
}
