/*
 * Abstract base whose init returns the same instance for chaining.
 */
package com.valritor.sweets3;

abstract class BaseBuilder {

    public final BaseBuilder init() {
        return this;
    }
}
