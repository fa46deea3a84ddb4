/*
 * Work item reporting whether it is done and which container it targets.
 */
package com.valritor.sweets3;

abstract class Task {
    public Task() {
        super();
    }

    public abstract boolean isDone();

    public abstract Container2 getTarget();

    public final Task self() {
        return this;
    }

}
