/*
 * Growable array list of Completable handlers compared by reference. add appends, insert shifts
 * later entries right, removeAt shifts them left, and top returns the most recently appended
 * entry. Every structural change bumps the inherited modCount, and index checks run only when the
 * inherited rangeChecking flag is on.
 */
package com.valritor.sweets3;

class TouchHandlerList extends ListBase {
    Object[] items = new Object[0];
    int count = 0;

    public final TouchHandlerList init() {
        super.initList();
        items = new Object[10];
        return this;
    }

    public final boolean add(Completable obj) {
        if (count + 1 > Lang.length(items)) {
            ensureCapacity(count + 1);
        }
        items[count] = obj; count++;
        modCount++;
        return true;
    }

    public final boolean contains(Completable obj) {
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
            // Grows by half plus one: capacity 10 becomes 16, and a larger request wins.
            int newCap = (oldCap * 3)/2 + 1;
            if (newCap < minCapacity) {
                newCap = minCapacity;
            }
            items = (Object[]) Lang.resize(items, newCap, Object.class);
            modCount++;
        }
    }

    public final Completable get(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        return (Completable) Helpers.cast(Completable.class, items[index]);
    }

    public final Completable top() {
        // The list must not be empty, since that would ask for index −1.
        return get(this.count - 1);
    }

    public final int indexOf(Completable obj) {
        for (int i = 0; i < count; ++i) {
            if (items[i] == obj) {
                return i;
            }
        }
        // −1 means the handler is not in the list.
        return -1;
    }

    public final void insert(int index, Completable obj) {
        // Inserting at count appends, which checkIndex alone would reject because it requires
        // index < count.
        if (index == count) {
            add(obj);
            return;
        }
        if (rangeChecking) {
            checkIndex(index);
        }
        if (count + 1 > Lang.length(items)) {
            ensureCapacity(count + 1);
        }
        // Shifts from the end so nothing is overwritten: inserting x at 1 into [a, b] gives [a, x,
        // b].
        for (int i = count; i > index; --i) {
            items[i] = items[i - 1];
        }
        items[index] = obj;
        count++;
        modCount++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            Debug.error("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(count));
        }
    }

    public final Completable removeAt(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        Completable removed = (Completable) Helpers.cast(Completable.class, items[index]);
        for (int i = index; i < count - 1; ++i) {
            items[i] = items[i+1];
        }
        // Nulls the vacated last slot so no extra reference to the moved entry remains.
        items[count - 1] = null;
        count--;
        modCount++;
        return removed;
    }

    public final int size() {
        return count;
    }
}
