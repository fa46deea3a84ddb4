/*
 * Linked node keyed by name that holds a SpriteSheet, with prev/next links, a count and a parent.
 * set assigns the name, sheet, count and parent, leaves the links alone, and returns the node.
 */
package com.valritor.sweets3;

class NameNode {

    String name;
    NameNode prev;
    NameNode next;
    SpriteSheet sprite;
    int count;
    NameNode parent;

    /**
     *
     * Constructor.
     *
     */
    public NameNode() {
        name = "";
        prev = null;
        next = null;
        sprite = null;
        count = 0;
        parent = null;
    }


    public final NameNode set(String k, SpriteSheet v, int count, NameNode parent) {

        /*
         * Initializes this instance.
         *
         */

    
        name = k;
        sprite = v;

        this.count = count;

        this.parent = parent;

        return this;


    }


}
