package com.valritor.sweets3;

/**
 * Shared active flag and counter on top of TimedBase2. Call reset() to initialise the base
 * counter.
 */
abstract class ActiveCounter extends TimedBase {

    boolean active;
    int count;

    /**
     *
     * Constructor.
     *
     */
    public ActiveCounter() {
        active = false;
        count = 0;
    }

    public final ActiveCounter reset() {

        /*
         * Initializes the base state and returns this instance.
         *
         */

        super.self();


        return this;


    }

    
}
