/*
 * Boolean JSON node with type code 6 set by withValue; matches compares type and value, toJson
 * writes true or false and toDisplayString writes True or False.
 */
package com.valritor.sweets3;

class JsonBoolean extends Event {

    boolean value;

    @Override
    public final boolean getValue() {
        return this.value;
    }

    @Override
    public final boolean matches(Event k) {
        return k.type == this.type && k.getValue() == this.value;
    }

    @Override
    public final String toJson() {
        if (this.value) {
            return "true";
        }
        return "false";
    }

    /**
     * Call before use, since this is where the type code is assigned.
     */
    public final JsonBoolean withValue(boolean b) {
        super.reset();
        this.type = 6;
        this.value = b;
        return this;
    }

    @Override
    public final String toDisplayString() {
        if (this.value) {
            return "True";
        }
        return "False";
    }

    {
        this.value = false;
    }
}
