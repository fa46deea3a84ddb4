/*
 * Walks a Children list by index, saving its modCount on attach and comparing it before each step
 * so a changed list is reported through ErrorLogger.
 */
package com.valritor.sweets3;

class ListEnumerator extends Task {

   Children list = null;
   int expectedVersion = 0;
   int cursor = 0;
   int position = 0;

   // Attach to a list and record its modification counter.
   public final ListEnumerator attach(Children parent) {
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

   @Override
   public final boolean isDone() {
      checkConcurrency();
      return position < list.size();
   }

   @Override
   public final Container2 getTarget() {
      checkConcurrency();
      // Post-increment: cursor takes the current position and position advances, so calls return
      // items 0, 1, 2 in order.
      cursor = position++;
      return list.get(cursor);
   }
}
