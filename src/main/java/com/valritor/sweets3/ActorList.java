package com.valritor.sweets3;

/**
 * A list of letter tiles: the wheel's tiles, the ones selected in order, and a title's letters.
 */
class ActorList {
    /**
     * Holds references only, so the same tile can sit in several lists at once.
     */
    final java.util.ArrayList<LetterTile> items = new java.util.ArrayList<>();

    final ActorList init() {
        return this;
    }

    final void add(LetterTile tile) {
        items.add(tile);
    }

    final void addAll(ActorList other) {
        items.addAll(other.items);
    }

    final LetterTile get(int index) {
        return items.get(index);
    }

    final int size() {
        return items.size();
    }

    final boolean contains(LetterTile tile) {
        return items.contains(tile);
    }

    /**
     * Removes the first entry equal to tile; a tile not in the list is ignored.
     */
    final void remove(LetterTile tile) {
        items.remove(tile);
    }

    final LetterTile removeAt(int index) {
        return items.remove(index);
    }

    /**
     * An empty list throws IndexOutOfBoundsException here, as tail() does.
     */
    final LetterTile removeLast() {
        return items.remove(items.size() - 1);
    }

    /** The last tile. */
    final LetterTile tail() {
        return items.get(items.size() - 1);
    }

    final void clear() {
        items.clear();
    }
}
