package com.valritor.sweets3;

abstract class SortedBase extends SortedRoot {
    @Override
    public final int compare(String left, String right) {
        return left.compareTo(right);
    }

    public final SortedBase create() {
        super.self();
        return this;
    }
}
