package com.valritor.sweets3;

/**
 * The promoted apps of the ad feed, in feed order.
 */
class AdList {
    /**
     * Feed order is insertion order; get throws for an index outside 0 to size - 1.
     */
    final java.util.ArrayList<Storage> items = new java.util.ArrayList<>();

    final AdList init() {
        return this;
    }

    final void add(Storage ad) {
        items.add(ad);
    }

    final Storage get(int index) {
        return items.get(index);
    }

    final int size() {
        return items.size();
    }
}
