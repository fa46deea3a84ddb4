/*
 * Stores nodes in items[0..count), with null or spare capacity after count. Adding grows the
 * array, inserting and removing shift the tail so the order holds, and lookups compare by
 * identity.
 */
package com.valritor.sweets3;

/**
 * Growable array list of nodes, ordered by its comparator when the owner sorts it; modCount rises
 * on every change so enumerators can detect concurrent changes.
 */
class Children extends ListBase {
    /**
     * Empty until init sets a capacity of 10; an insert before that grows it to 1.
     */
    Object[] items = new Object[0];
    int count = 0;

    public final Children init() {
        super.initList();
        items = new Object[10];
        return this;
    }

    public final int size() {
        return count;
    }

    public final Container2 get(int index) {
        if (rangeChecking) {
            checkIndex(index);
        }
        // A stored object that isn't a Container2 comes back as null.
        return (Container2) Helpers.cast(Container2.class, items[index]);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + count);
        }
    }

    public final boolean add(Container2 obj) {
        insert(count, obj);
        return true;
    }

    public final void insert(int index, Container2 obj) {
        if (count + 1 > Helpers.length(items)) {
            // Grows to count*3/2+1: a full array of 10 becomes 16 on the next insert.
            items = (Object[]) Helpers.resize(items, Math.max(count + 1, count * 3 / 2 + 1), Object.class);
        }
        // Shifts index..count-1 one slot right; an index equal to count appends.
        System.arraycopy(items, index, items, index + 1, count - index);
        items[index] = obj;
        count++;
        modCount++;
    }

    public final int indexOf(Container2 obj) {
        // Identity, not equals: an equal but distinct node is not found.
        for (int i = 0; i < count; i++) {
            if (items[i] == obj) return i;
        }
        return -1;
    }

    public final boolean contains(Container2 obj) {
        return indexOf(obj) >= 0;
    }

    /** Removes the first entry identical to obj. */
    public final boolean remove(Container2 obj) {
        int index = indexOf(obj);
        if (index < 0) return false;
        removeAt(index);
        return true;
    }

    public final Container2 removeAt(int index) {
        Container2 removed = get(index);
        System.arraycopy(items, index + 1, items, index, count - index - 1);
        // Nulls the vacated last slot so the list keeps no reference to the removed node.
        items[--count] = null;
        modCount++;
        return removed;
    }

    public final void clear() {
        // Slots are nulled but the capacity is kept.
        for (int i = 0; i < count; i++) items[i] = null;
        count = 0;
        modCount++;
    }

    public final Task enumerate() {
        return new ListEnumerator().attach(this);
    }
}
