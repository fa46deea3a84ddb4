package com.valritor.sweets3;

abstract class ListBase extends ActorHolder {

    boolean rangeChecking;
    int modCount;

    /**
     * Returns this for chaining; the initializer below has already set the fields.
     */
    public final ListBase initList() {
        super.self();
        return this;
    }

    {
        // Runs before init, so rangeChecking and modCount start false and zero.
        this.rangeChecking = false;
        this.modCount = 0;
    }
}
