/*
 * Holds one optional ComparatorBase that subclasses read and replace through final accessors, and
 * self returns this same instance.
 */
package com.valritor.sweets3;

abstract class ActorHolder
{
           ComparatorBase comparator = null;

    ActorHolder () {}

    public final ActorHolder self () {
        return this;
    }
    public final ComparatorBase getComparator () {
        return this.comparator;
    }
    public final void setComparator (ComparatorBase comparator) {
        this.comparator = comparator;
    }

}
