package com.valritor.sweets3;

/**
 * Circular list of events around a sentinel head.
 */
class EventList {

   LinkNode head;

   public final EventList self() {
      return this;
   }

   EventList() {
      head = new SelfLinkedHead().linkSelf();
   }

   // Return a new linked node for this value.
   public final LinkNode add(Event value) {
      LinkNode node = (LinkNode) new LinkNode();
      // Appending before the head keeps events in insertion order.
      return node.insertBetween(head, head.next, value);
   }

   // Return the number of nodes.
   public final int size() {
      int count = 0;
      LinkNode node = head.next;
      while (node != head) {
         count += 1;
         node = node.next;
      }
      return count;
   }

   // Return an iterator over the list.
   public final TreeIterator iterator() {
      return new TreeIterator().start(this);
   }
}
