/*
 * A JSON null value. matches treats any Event of the same type as equal, and toDisplayString
 * returns "NULL" after setting type to 7.
 */
package com.valritor.sweets3;

class JsonNull extends Event
{
                       JsonNull () {}

    @Override public final boolean matches (Event other) {
        return other.type == this.type;
    }
    @Override public final String toDisplayString () {
        this.type = 7;
        return "NULL";
    }
    public final JsonNull reset () {
        super.reset();
        return this;
    }

}
