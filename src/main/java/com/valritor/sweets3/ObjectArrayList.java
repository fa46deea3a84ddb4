/*
 * String list stored as TextValue wrappers in an Object array, starting at capacity 10 after init.
 * Every add, removal and growth bumps the inherited count, and index checks run only when the
 * inherited enabled flag is set.
 */
package com.valritor.sweets3;

class ObjectArrayList extends ConfigBase {

    Object[] elements = new Object[0];
    int size;

    public final ObjectArrayList init() {
        super.setup();
        this.elements = new Object[10];
        return this;
    }

    public final void ensureCapacity(int capacity) {
        int cap = Helpers.length(elements);
        if (capacity > cap) {
            // Grows by half plus one, or straight to the request if larger, e.g. 10 → 16.
            int grow = ((cap * 3) / 2) + 1;
            if (grow < capacity) grow = capacity;
            elements = (Object[]) Helpers.copyOf(elements, grow, Object.class);
            count++;
        }
    }

    public final int getSize() {
        return size;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            // Only logs; it does not throw, so the caller's array access still runs.
            Logger.logError("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(size));
        }
    }

    public final TextValue removeAt(int index) {
        // Range check
        if (enabled) checkIndex(index);
        
        TextValue oldValue = (TextValue) Helpers.cast(TextValue.class, elements[index]);
        // shift the following elements left
        for (int i = index; i < size - 1; i++) {
            elements[i] = elements[i + 1];
        }
        
        // Clears the vacated last slot after the left shift, e.g. removing index 1 of [a,b,c]
        // gives [a,c].
        elements[size - 1] = null;
        size--;
        
        count++;
        return oldValue;
    }

    public final void add(String value) {
        ensureCapacity(size + 1);
        elements[size++] = new TextValue().setValue(value);
        count++;
    }

    public final TextValue get(int index) {
        if (enabled) checkIndex(index);
        return (TextValue) Helpers.cast(TextValue.class, elements[index]);
    }

    public final boolean contains(String value) {
        for (int i = 0; i < size; i++) {
            // Compares stored strings with equals, so a null argument matches nothing.
            if (get(i).getValue().equals(value)) return true;
        }
        return false;
    }

    public final int size() {
        return size;
    }
}
