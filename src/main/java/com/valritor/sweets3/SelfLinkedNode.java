/*
 * Turns a node into a one-element circular list linked to itself.
 */
package com.valritor.sweets3;

/**
 * A self linked node.
 */
class SelfLinkedNode extends BodyNode {

    public final SelfLinkedNode linkSelf() {
        super.self();
        next = prev = this;
        return this;
    }
}
