/*
 * Growable list of WordGroup entries kept in an Object array plus a count. add grows the array
 * through ensureCapacity. removeAt shifts later entries left and nulls the freed slot. modCount
 * rises on every add, removal and growth. The array is empty until reset2 gives it room for 10.
 */
package com.valritor.sweets3;

class ItemList extends ListBase {
    Object[] items = new Object[0];
    int count = 0;
    public final ItemList reset2() {
        super.initList();
        this.items = new Object[10];
        return this;
    }
    public final boolean add(WordGroup e) {
        if (this.count + 1 > Helpers.length(this.items)) {
            this.ensureCapacity(this.count + 1);
        }
        this.items[this.count] = e;
        this.count++;
        this.modCount++;
        return true;
    }
    public final void ensureCapacity(int minCap) {
        int oldCap = Helpers.length(this.items);
        if (minCap > oldCap) {
            // Growth is 1.5x plus one: capacity 10 becomes 16. From 0 it becomes 1, and minCap
            // wins if it is larger.
            int newCap = oldCap * 3 / 2 + 1;
            if (newCap < minCap) newCap = minCap;
            this.items = (Object[]) Helpers.copyOf(this.items, newCap, Object.class);
            this.modCount++;
        }
    }
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.count) {
            Logger.error("ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + this.count);
        }
    }
    public final WordGroup removeAt(int index) {
        // The index is checked only when the inherited rangeChecking flag is set.
        if (this.rangeChecking) {
            this.checkIndex(index);
        }
        WordGroup oldValue = (WordGroup) Helpers.cast(WordGroup.class, this.items[index]);
        int i = index;
        while (i < this.count - 1) {
            this.items[i] = this.items[i + 1];
            i++;
        }
        // Nulling the vacated last slot drops the list's reference to the moved entry.
        this.items[this.count - 1] = null;
        this.count--;
        this.modCount++;
        return oldValue;
    }
    public final WordGroup removeFirst() {
        return this.removeAt(0);
    }
    public final int size() {
        return this.count;
    }
}
