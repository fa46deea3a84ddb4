/*
 * Node of a doubly linked list of Body entries: linkBetween splices this node between two
 * neighbours, and remove joins its neighbours to unlink it. Both neighbours must be non-null,
 * because each is dereferenced.
 */
package com.valritor.sweets3;

class BodyNode {
    BodyNode prev = null;
    BodyNode next = null;
    Body body = null;

    public final BodyNode linkBetween(BodyNode prv, BodyNode nxt, Body b) {
        prev = prv;
        next = nxt;
        prev.next = this;
        next.prev = this;
        body = b;
        return this;
    }

    public final BodyNode self() {
        return this;
    }

    /**
     * The node keeps its own prev and next after unlinking.
     */
    public final int remove() {
        BodyNode p = prev;
        p.next = next;
        next.prev = p;

        return 0;
    }
}
