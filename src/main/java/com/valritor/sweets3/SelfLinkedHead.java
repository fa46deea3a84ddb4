package com.valritor.sweets3;

/**
 * A node used as a head for itself under the circular linked list implementation.
 */
class SelfLinkedHead extends LinkNode {

    public final SelfLinkedHead linkSelf() {
        super.self();
        // Both links point at this head, so an empty circular list is the head alone.
        next = prev = this;
        return this;
    }
}
