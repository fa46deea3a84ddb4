package com.valritor.sweets3;

/**
 * Linked stack; an empty stack has a null top.
 */
class NodeStack {

   StackNode top;

   NodeStack() {
      top = (StackNode) null;
   }

   // Set the top node.
   public final NodeStack setTop(StackNode node) {
      top = node;
      return this;
   }

   // Return true if the stack has a top node.
   public final boolean hasTop() {
      boolean result = (top != (StackNode) null);
      return result;
   }

   // Remove and return the top node.
   public final StackNode pop() {
      StackNode node = top;
      this.top = node.next();
      return node;
   }
}
