/*
 * Abstract actor base with an active flag and index; reset reruns the actor's init.
 */
package com.valritor.sweets3;

abstract class BaseState extends BaseActor {
    boolean active;
    int index;
    
    BaseState() {
        active = false;
        index = 0;
    }
    
    public final BaseState reset() {
        super.init();
        return this;
    }
}
