/*
 * Abstract base holding a count and a done flag; init() calls the base self() and returns this.
 */
package com.valritor.sweets3;

abstract class StatefulNode extends StatefulNodeRoot {
    int count = 0;

    boolean done = false;

    public final StatefulNode init() {
        super.self();
        return this;
    }
}
