/*
 * Sorts an array range in place with quicksort, ascending, or descending when desc is set.
 * quickSort takes the middle index as pivot and recurses on both sides of the place partition
 * gives it. Ranges of one element or fewer stop the recursion.
 */
package com.valritor.sweets3;

abstract class Sorter {
    static ItemComparator comparator;
    
    public static void quickSort( final Object[] items, int left, int right, final ComparatorBase c, boolean desc ) {
        if ( right > left ) {
            final int p = Sorter.partition( items, left, right, (left + (right-left)/2), c, desc );
            Sorter.quickSort( items, left, p-1, c, desc );
            Sorter.quickSort( items, p+1, right, c, desc );
        }
    }
    
    public static int partition( final Object[] items, int left, int right, int pivot, final ComparatorBase c, boolean desc ) {
        Object t;
        Object p = items[pivot];
        items[pivot] = items[right];
        items[right] = p;
        // Items that do not come after the pivot in the chosen order are swapped to the front
        // part; equal items join that part.
        int i = left, store = left;
        while ( i < right ) {
            // items that order themselves are compared directly, others through the comparator
            if ( Helpers.cast( Orderable.class, items[i] ) != null ) {
                if ( !desc && !(((Orderable) Helpers.cast( Orderable.class, items[i] )).compareTo( p ) > 0)
                        || desc && !(((Orderable) Helpers.cast( Orderable.class, items[i] )).compareTo( p ) < 0) ) {
                    t = items[i];
                    items[i] = items[store];
                    items[store] = t;
                    store++;
                }
            }
            else if ( !desc && !(c.compare( items[i], p ) > 0)
                         || desc && !(c.compare( items[i], p ) < 0) ) {
                t = items[i];
                items[i] = items[store];
                items[store] = t;
                store++;
            }
            i++;
        }
        // The pivot moves from the end to store, its final place: [3, 1, 2] with pivot 1 becomes
        // [1, 2, 3] and returns 0.
        t = items[store];
        items[store] = items[right];
        items[right] = t;
        return store;
    }
}
