/*
 * Abstract task: execute takes an Object array and returns an int, isReady and count report its
 * status, and self returns the same instance.
 */
package com.valritor.sweets3;

abstract class Task2  
{

    final public Task2 self()
    {
        return this;
    }
    public abstract int execute(Object args[]);
    public abstract boolean isReady();
    public abstract int count();
}
