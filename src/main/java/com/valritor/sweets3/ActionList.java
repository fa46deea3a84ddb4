/*
 * Growable array list of Action objects: count tracks the used slots of items, add grows the array
 * when it is full, and removals shift later entries left. Lookups compare by reference, not
 * equals. Every structural change bumps the inherited modCount, and get and removeAt check the
 * index only when the inherited rangeChecking flag is on.
 */
package com.valritor.sweets3;

class ActionList extends ListBase {
    int count = 0;
    Object[] items = new Object[0];

    public final ActionList create() {
        super.initList();
        // Starts with ten slots; add would also grow the empty array on its own.
        items = new Object[10];
        return this;
    }

    public final boolean add(Action obj) {
        // Grow only when the next slot would be past the end of the array.
        if (count + 1 > Lang.length(items)) {
            ensureCapacity(count + 1);
        }
        items[count] = obj; count++;
        modCount++;
        return true;
    }

    public final void clear() {
        // Only the used slots are nulled; the array keeps its capacity.
        for (int i = 0; i < count; ++i) {
            items[i] = null;
        }
        modCount++;
        count = 0;
    }

    public final boolean contains(Action obj) {
        for (int i = 0; i < count; ++i) {
            if (items[i] == obj) {
                return true;
            }
        }
        return false;
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCap = Lang.length(items);
        if (minCapacity > oldCap) {
            // Grows by half plus one: capacity 10 becomes 16 and 0 becomes 1, and a larger request
            // wins.
            int newCap = (oldCap * 3)/2 + 1;
            if (newCap < minCapacity) {
                newCap = minCapacity;
            }
            items = (Object[]) Lang.resize(items, newCap, Object.class);
            modCount++;
        }
    }

    public final Action get(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        // Index must lie in 0..count-1; slots past count hold null.
        return (Action) Lang.cast(Action.class, items[index]);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            Debug.error("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(count));
        }
    }

    public final boolean remove(Action obj) {
        for (int i = 0; i < count; ++i) {
            if (items[i] == obj) {
                // With removeAt's own increment, removing by value raises modCount by two.
                removeAt(i);
                modCount++;
                return true;
            }
        }
        return false;
    }

    public final Action removeAt(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        Action removed = (Action) Lang.cast(Action.class, items[index]);
        // Shifts each later entry left by one, so removing index 1 from [a, b, c] gives [a, c].
        for (int i = index; i < count - 1; ++i) {
            items[i] = items[i+1];
        }
        // Nulls the vacated last slot so the array keeps no extra reference to the moved entry.
        items[count - 1] = null;
        count--;
        modCount++;
        return removed;
    }

    public final int size() {
        return count;
    }
}
