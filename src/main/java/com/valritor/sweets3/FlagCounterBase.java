package com.valritor.sweets3;

abstract class FlagCounterBase extends ResettableBase {

    boolean flag;
    int counter;

    public final FlagCounterBase init() {
        super.reset();
        return this;
    }

    {
        // Runs before init, so flag and counter start false and zero.
        this.flag = false;
        this.counter = 0;
    }
}
