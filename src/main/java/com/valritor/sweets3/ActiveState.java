package com.valritor.sweets3;

/**
 * Shared active flag and counter on top of TimedBase. Call reset() to initialise the base state
 * before use.
 */
abstract class ActiveState extends TimedBase {

    boolean active;
    int count;

    /**
     *
     * Constructor.
     *
     */
    public ActiveState() {
        active = false;
        count = 0;
    }

    public final ActiveState reset() {

        /*
         * Initializes the base state and returns this instance.
         *
         */

        super.self();


        return this;


    }


}
