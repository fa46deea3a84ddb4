package com.valritor.sweets3;

/**
 * Growable array list of PieceSlot items; modCount rises on every add and every regrow.
 */
class ItemList3 extends ListBase  {

   Object items[] = new Object[0];
   int count = 0;

   // Initialize 
   public final ItemList3 init() {
      super.initList();
      items = new Object[10];
      return this;
   }

   // Add and return whether the item was added.
   public final boolean add(PieceSlot value) {
      if ((count + 1) > Helpers.length(items)) {
         ensureCapacity(count + 1);
      }
      items[count] = value;
      count += 1;
      modCount += 1;
      return true;
   }

   // Ensure backing array capacity. Grow by about 50% when needed.
   public final void ensureCapacity(int minimum) {
      int capacity = Helpers.length(items);
      if (minimum <= capacity) {
         return;
      }
      // Growth example: capacity 10 becomes 16, then 25; capacity 0 becomes 1.
      int grown = ((capacity * 3) / 2) + 1;
      int replace = grown;
      if (grown < minimum) {
         replace = minimum;
      }
      items = (Object[]) Helpers.resizeArray(items, replace, Object.class);
      modCount += 1;
   }

   // Retrieve an item by index.
   public final PieceSlot get(int index) {
      if (rangeChecking) {
         checkIndex(index);
      }
      // Slots between count and the array capacity hold null.
      PieceSlot value = (PieceSlot) Helpers.cast(PieceSlot.class, items[index]);
      return value;
   }

   // Check index bounds.
   public final void checkIndex(int index) {
      // Out-of-range indexes are only logged; the array read still follows.
      if ((index < 0) || (index>= count)) {
         ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + count);
      }
   }

   // Current item count.
   public final int size() {
      return count;
   }
}
