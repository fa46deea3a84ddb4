package com.valritor.sweets3;

abstract class ComparatorBase2 extends ComparatorRoot {
    @Override
    public final int compare(String left, String right) {
        // Plain String.compareTo order, so it is case-sensitive and compares UTF-16 code units.
        return left.compareTo(right);
    }

    public final ComparatorBase2 create() {
        super.self();
        return this;
    }
}
