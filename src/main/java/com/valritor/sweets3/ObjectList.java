package com.valritor.sweets3;

/**
 * Growable array with an explicit size. modCount changes on each add and on each growth.
 */
class ObjectList extends ListBase {

    Object[] elements;
    int size;

    /**
     *
     * Constructor.
     *
     */
    public ObjectList() {
        elements = new Object[0];
        size = 0;

    }


    public final ObjectList init() {

        /*
         * Initializes a new ArrayList.
         *
         */

        super.initList();

        // Starting capacity is 10. Before init the array is empty, so the first add grows it.
        elements = new Object[10];


        return this;


    }

    public final boolean add(DotTrail o) {

        /*
         * Adds a value to the ArrayList.
         *
         * This operation is commonly referred to as `push`.
         *
         */

        if (size + 1 > Helpers.length(elements)) {
            ensureCapacity(size + 1);
        }

        elements[size] = o;
        size = size + 1;

        modCount += 1;

        return true;


    }

    public final void ensureCapacity(int minCapacity) {

        /*
         * Ensures that the ArrayList can hold the given number of items.
         *
         */

        int oldCapacity;
        int newCapacity;

        oldCapacity = Helpers.length(elements);

        if (minCapacity > oldCapacity) {

            // Grows by 1.5 times plus 1. For example, a capacity of 10 becomes 16.
            newCapacity = (oldCapacity * 3 / 2) + 1;

            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }

            elements = (Object[]) Helpers.resize(elements, newCapacity, Object.class);
            modCount += 1;
        }


    }

    public final DotTrail get(int index) {

        /*
         * Retrieves the value stored at the given index.
         *
         */

        if (rangeChecking) {
            checkRange(index);
        }

        // Indexes from size up to the capacity are not caught by Java and return null slots. A
        // non-DotTrail element gives null from safeCast.
        return ((DotTrail) Helpers.safeCast(DotTrail.class, elements[index]));


    }

    public final int indexOf(DotTrail value) {

        /*
         * Returns the index of the first occurrence of the given value in the ArrayList.
         *
         */

        for (int i = 0; i < size; i = i + 1) {
            // Compares by reference, not by equals().
            if (elements[i] == value) {
                return i;
            }
        }

        return -1;


    }

    public final void checkRange(int rangeCheckIndex) {

        /*
         * Reports an error when the index is out of bounds.
         *
         */

        if (rangeCheckIndex < 0 || rangeCheckIndex >= size) {
            // Only logs the error. Execution continues to the array access.
            Logger.error("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(rangeCheckIndex) + " is not 0<=index<" + String.valueOf(size));
        }


    }

    public final int count() {

        return size;


    }
}
