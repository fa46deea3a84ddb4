package com.valritor.sweets3;

/**
 * An interface for data structures which can be sorted.
 */
interface Orderable {
    /**
     * Determines the order of the object in the set.
     *
     * @param e = an object to order by.
     * @return an integer expressing the ordering to take place.
     */
    int compareTo(Object e);
}
