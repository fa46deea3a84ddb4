/*
 * Growable array of Callback2 references matched by identity, where size counts the live prefix of
 * items and slots past it are unused. Adding appends and grows storage on demand. Removing deletes
 * every occurrence in place and refills the vacated tail with emptyItem.
 */
package com.valritor.sweets3;

class EntityList {

    Callback2[] items = new Callback2[0];
    int size = 0;
    static Callback2 emptyItem;

    public final EntityList init() {
        return this;
    }

    public final int getSize() {
        return this.size;
    }

    public final Callback2 get(int i) {
        return this.items[i];
    }

    public final void add(Callback2 value) {
        int previousSize = this.size;
        if (previousSize == Helpers.length(this.items)) {
            // Capacity goes 0 → 10 → 30 → 70, doubling plus ten each time the array is full.
            int nextCapacity = (previousSize * 2) + 10;
            this.items = (Callback2[]) Helpers.copyOf(this.items, nextCapacity, Callback2.class);
        }
        Callback2[] itemsRef = this.items;
        int index = this.size;
        itemsRef[index] = value;
        this.size = index + 1;
    }

    public final boolean contains(Callback2 value) {
        for (int i = 0; i < this.size; i++) {
            if (isSame(items[i], value)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSame(Callback2 a, Callback2 b) {
        return a == b;
    }

    /**
     * Removes every slot holding value by shifting later items down over each run of matches; e.g.
     * removing x from [a,x,x,b,x,c] first gives [a,b,x,c] with size 4, then [a,b,c] with size 3.
     */
    public final void remove(Callback2 value) {
        int previousSize = this.size;
        int i = 0;
        int sizeNow;
        while (true) {
            sizeNow = this.size;
            if (i >= sizeNow) break;
            if (isSame(items[i], value)) {
                int scan = i;
                int removedCount = 0;
                scan++;
                int resumeAt = scan;
                while (scan < this.size && isSame(items[scan], value)) {
                    scan++;
                    removedCount++;
                }
                int moveScan = scan;
                while (moveScan < this.size) {
                    items[i] = items[moveScan];
                    i++;
                    moveScan++;
                }
                this.size -= removedCount + 1;
                i = resumeAt;
            } else {
                i++;
            }
        }
        // sizeNow holds the final size here, so the slots from it up to the old size are the ones
        // vacated.
        for (int i2 = sizeNow; i2 < previousSize; i2++) {
            items[i2] = emptyItem;
        }
    }

    public final int size() {
        return getSize();
    }

    public final void set(int i, Callback2 value) {
        this.items[i] = value;
    }
}
