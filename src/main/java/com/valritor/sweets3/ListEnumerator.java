package com.valritor.sweets3;

/**
 * Records the list's counter when attached, so later changes to the list can be detected.
 */
abstract class ListEnumerator extends Task {

   ListBase list = null;
   int expectedVersion = 0;
   int cursor = 0;
   int position = 0;

   // Attach to a list and record its modification counter.
   public final ListEnumerator attach(ListBase parent) {
      super.self();
      this.list = parent;
      expectedVersion = parent.modCount;
      return this;
   }

   // Verify the list has not been modified.
   public final void checkConcurrency() {
      if (list.modCount != expectedVersion) {
         ErrorLogger.logError("ListEnumerator.CheckConcurrency: Concurrent list modification");
      }
   }

}
