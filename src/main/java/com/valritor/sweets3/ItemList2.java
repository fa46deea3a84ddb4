/*
 * Growable array of PuckActor entries with a separate count. The array holds more slots than
 * entries, and add grows it before writing once it is full.
 */
package com.valritor.sweets3;

class ItemList2 extends ListBase {
    Object[] items;
    int size;
    
    ItemList2() {
        items = new Object[0];
        size = 0;
    }
    
    public final ItemList2 reset() {
        super.initList();
        // reset makes room for ten entries, so the first ten adds need no growth.
        items = new Object[10];
        return this;
    }
    
    public final boolean add( final PuckActor a ) {
        // Growth is checked before the write, so the slot at index size always exists when it is
        // filled.
        if ( (size + 1) > Helpers.length( items ) ) {
            ensureCapacity( size + 1 );
        }
        Object[] oa = items;
        int s = size;
        oa[s] = a;
        size = s + 1;
        modCount++;
        return true;
    }
    
    public final int count() {
        return size;
    }
    
    public final PuckActor get( int index ) {
        // The check only runs when rangeChecking is set; checkIndex reports a bad index through
        // the logger.
        if ( rangeChecking )
            checkIndex( index );

        return (PuckActor) Helpers.cast( PuckActor.class, items[index] );
    }
    
    public final void ensureCapacity( int minCapacity ) {
            int oldCapacity = Helpers.length( items );
            if ( minCapacity > oldCapacity ) {
                // Grows by half plus one, or to minCapacity if that is larger: capacity 10 becomes
                // 16, and 0 becomes 1.
                int newCapacity = (oldCapacity * 3)/2 + 1;
                if ( newCapacity < minCapacity ) {
                    newCapacity = minCapacity;
                }
                items = (Object[]) Helpers.resize ( items, newCapacity, Object.class );
                modCount++;
            }
    }
    
    public final void checkIndex( int index ) {
        if ( index < 0 || index >= size )
            Logger.log( "ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + size );
    }
}
