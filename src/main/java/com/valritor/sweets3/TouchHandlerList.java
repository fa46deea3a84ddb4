package com.valritor.sweets3;

class TouchHandlerList extends ListBase {
    Object[] items = new Object[0];
    int count = 0;

    /**
     * Starts with room for 10 handlers.
     */
    public final TouchHandlerList create() {
        super.initList();
        items = new Object[10];
        return this;
    }

    public final boolean add(TouchHandler obj) {
        if (count + 1 > Helpers.length(items)) {
            ensureCapacity(count + 1);
        }
        items[count] = obj; count++;
        modCount++;
        return true;
    }

    public final boolean contains(TouchHandler obj) {
        for (int i = 0; i < count; ++i) {
            // Identity comparison; an equal but distinct handler is not found.
            if (items[i] == obj) {
                return true;
            }
        }
        return false;
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCap = Helpers.length(items);
        if (minCapacity > oldCap) {
            // Grows to one and a half times plus one, e.g. 10 to 16, and never below minCapacity.
            int newCap = (oldCap * 3)/2 + 1;
            if (newCap < minCapacity) {
                newCap = minCapacity;
            }
            items = (Object[]) Helpers.resize(items, newCap, Object.class);
            modCount++;
        }
    }

    public final TouchHandler get(int index) {
        // Checked only when rangeChecking is set; out-of-range indexes are reported through
        // ErrorLogger.logError.
        if (rangeChecking) {
            checkIndex(index);
        }
        return (TouchHandler) Helpers.cast(TouchHandler.class, items[index]);
    }

    public final TouchHandler last() {
        // An empty list asks for index -1.
        return get(this.count - 1);
    }

    public final int indexOf(TouchHandler obj) {
        for (int i = 0; i < count; ++i) {
            if (items[i] == obj) {
                return i;
            }
        }
        return -1;
    }

    public final void insert(int index, TouchHandler obj) {
        // Appending at count goes through add(), since checkIndex rejects count itself.
        if (index == count) {
            add(obj);
            return;
        }
        if (rangeChecking) {
            checkIndex(index);
        }
        if (count + 1 > Helpers.length(items)) {
            ensureCapacity(count + 1);
        }
        // Shifting from the end keeps every element before its slot is overwritten.
        for (int i = count; i > index; --i) {
            items[i] = items[i - 1];
        }
        items[index] = obj;
        count++;
        modCount++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(count));
        }
    }

    public final TouchHandler removeAt(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        TouchHandler removed = (TouchHandler) Helpers.cast(TouchHandler.class, items[index]);
        for (int i = index; i < count - 1; ++i) {
            items[i] = items[i+1];
        }
        // After the shift the last slot duplicates its neighbour, so it is cleared.
        items[count - 1] = null;
        count--;
        modCount++;
        return removed;
    }

    public final int size() {
        return count;
    }
}
