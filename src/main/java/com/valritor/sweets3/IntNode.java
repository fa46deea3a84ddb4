/*
 * Linked node that pairs an int key with a SoundEntry and holds prev/next links, a count and a
 * parent. set fills key, value, count and parent but not the links, and returns the node.
 */
package com.valritor.sweets3;

class IntNode {

    int id;
    IntNode prev;
    IntNode next;
    SoundEntry item;
    int count;
    IntNode parent;

    /**
     *
     * Constructor.
     *
     */
    public IntNode() {
        id = 0;
        prev = null;
        next = null;
        item = null;
        count = 0;
        parent = null;

    }


    public final IntNode set(int k, SoundEntry v, int count, IntNode parent) {


        id = k;
        item = v;
        this.count = count;
        this.parent = parent;

        return this;

        
    }
    

}
