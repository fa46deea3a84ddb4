package com.valritor.sweets3;

/**
 * Growable array list of Word items; modCount rises on every add, regrow and sort.
 */
class WordList extends ListBase {

   Object items[] = new Object[0];
   int count = 0;

   // Initialize 
   public final WordList init() {
      super.initList();
      items = new Object[10];
      return this;
   }

   // Add and return whether the item was added.
   public final boolean addItem(Word value) {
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
   public final Word getItem(int index) {
      if (rangeChecking) {
         checkIndex(index);
      }
      Word value = (Word) Helpers.cast(Word.class, items[index]);
      return value;
   }

   // Return the index of an item, or -1 when missing.
   public final int indexOf(Word value) {
      int index = -1;
      for (int i = 0; i < count; i++) {
         Object item = items[i];
         if (item == value) {
            return i;
         }
      }
      return index;
   }

   // Check index bounds.
   public final void checkIndex(int index) {
      if ((index < 0) || (index>= count)) {
         ErrorLogger.logError("ArrayList.RangeCheck: Index out of bounds: " + index + " is not 0<=index<" + count);
      }
   }

   // Current item count.
   public final int size() {
      return count;
   }

   // Sort in place using the provided comparator or the default one.
   public final void sort(boolean descending, ComparatorBase comparator) {
      if (count <= 1) {
         return;
      }
      ComparatorBase effectiveComparator = comparator;
      // Comparator fallback order: the argument, then the list's default, then the Sorter default.
      if (comparator == null) {
         effectiveComparator = getComparator();
      }
      if (effectiveComparator == null) {
         effectiveComparator = Sorter.comparator;
      }
      Sorter.quickSort(items, 0, count - 1, effectiveComparator, descending);
      modCount += 1;
   }

   public final boolean add(Word value) {
      return addItem(value);
   }

   public final Word get(int index) {
      return getItem(index);
   }
}
