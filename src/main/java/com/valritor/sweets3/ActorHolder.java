package com.valritor.sweets3;

/**
 * Holds one optional comparator, null until something assigns it.
 */
abstract class ActorHolder
{
           ComparatorBase actor = null;

    ActorHolder () {}

    public final ActorHolder init () {
        return this;
    }
    public final ComparatorBase getActor () {
        return this.actor;
    }

}
