package com.valritor.sweets3;

/**
 * Subclasses supply compare; self() returns this for call chaining.
 */
abstract class ComparatorBase {
    /**
     * Compares its two arguments for order.
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return the result of the comparison.
     */
    public abstract int compare(Object o1, Object o2);

    public final ComparatorBase self() { return this; }

}
