/*
 * A node of a doubly linked list tied to an event; insertBetween splices it in by pointing both
 * neighbours at it, so neither neighbour may be null.
 */
package com.valritor.sweets3;

class LinkNode {
    LinkNode prev;
    LinkNode next;
    Event owner;

    public LinkNode() {
        super();
        this.prev = null;
        this.next = null;
        this.owner = null;
    }

    public final LinkNode insertBetween(LinkNode prev, LinkNode next, Event owner) {
        this.prev = prev;
        this.next = next;
        this.prev.next = this;
        this.next.prev = this;
        this.owner = owner;
        return this;
    }

    public final LinkNode self() {
        return this;
    }

}
