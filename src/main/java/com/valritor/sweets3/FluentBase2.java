/*
 * Base type whose self() returns the same instance, so calls can be chained.
 */
package com.valritor.sweets3;

abstract class FluentBase2 
{
    final public FluentBase2 self() {
        return this;
    }
}
