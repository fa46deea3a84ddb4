/*
 * Growable array list of Vec2 points that holds its items in an Object array and counts changes in
 * modCount.
 */
package com.valritor.sweets3;

class PointList extends ListBase {
    Object[] items;
    int size;

    public PointList() {
        super();
        this.items = new Object[0];
        this.size = 0;
    }

    public final PointList init() {
        super.initList();
        // Until init runs, the backing array is empty, so an earlier add grows it to a single
        // slot.
        this.items = new Object[10];
        return this;
    }

    public final boolean add(Vec2 obj) {
        if (this.size + 1 > Helpers.arrayLength(this.items)) {
            this.ensureCapacity(this.size + 1);
        }
        this.items[this.size] = obj;
        ++this.size;
        ++this.modCount;
        return true;
    }

    public final void ensureCapacity(int minCapacity) {
        int current = Helpers.arrayLength(this.items);
        if (minCapacity > current) {
            // Growth is one and a half times plus one: a full list of 10 grows to 16, then to 25,
            // and a larger request wins if that is still too small.
            int newCapacity = (current * 3) / 2 + 1;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            this.items = (Object[]) Helpers.resizeArray(this.items, newCapacity, Object.class);
            ++this.modCount;
        }
    }

    public final Vec2 get(int index) {
        if (this.rangeChecking) {
            this.checkIndex(index);
        }
        return (Vec2) Helpers.castOrNull(Vec2.class, this.items[index]);
    }

    public final Vec2 last() {
        return this.get(this.size - 1);
    }

    public final void checkIndex(int index) {
        // Out-of-range indexes are written to the log, and the check then returns normally.
        if (index < 0 || index >= this.size) {
            Logger.log("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(this.size));
        }
    }

    public final int count() {
        return this.size;
    }

}
