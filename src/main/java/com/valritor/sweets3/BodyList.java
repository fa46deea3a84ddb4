package com.valritor.sweets3;

/**
 * Circular list of bodies around a sentinel head; an empty list is the head linked to itself.
 */
class BodyList {

   BodyNode head = new SelfLinkedNode().linkSelf();

   public final BodyList self() {
      return this;
   }

   // Returns the node for this item.
   public final BodyNode add(Body value) {
      BodyNode node = (BodyNode) new BodyNode();
      // Inserting between head.prev and head appends at the tail, so iteration order is insertion
      // order.
      return node.linkBetween(head.prev, head, value);
   }

   // True when both refer to the same body.
   public final boolean matches(Body a, Body b) {
      boolean result = (a == b);
      return result;
   }

   // Remove the body from the list.
   public final void removeFirst(Body value) {
      // Every node holding this body is removed, not just the first.
      removeAll(value);
   }

   // Unlink every node holding this body.
   public final int removeAll(Body value) {
      BodyNode node = head.next;
      while (node != head) {
         // Next is read before unlinking so the walk continues after the node leaves the ring.
         BodyNode nextNode = node.next;
         Body body = node.body;
         // Matching is by reference, so two equal but distinct bodies do not match.
         if (matches(body, value)) {
            node.remove();
         }
         node = nextNode;
      }
      return 0;
   }
}
