/*
 * Keeps puzzle boards in a red-black tree keyed by id strings in String.compareTo order; reset
 * empties it by dropping the root.
 */
package com.valritor.sweets3;

/**
 * Puzzle boards by id.
 */
class ItemMap extends RedBlackTree2<WordGroup> {
    @Override
    public final int compare(String left, String right) {
        return left.compareTo(right);
    }

    public final ItemMap init() {
        super.self();
        return this;
    }

    public final ItemMap reset() {
        root = null;
        return this;
    }

    public final int size() {
        return getRootCount();
    }
}
