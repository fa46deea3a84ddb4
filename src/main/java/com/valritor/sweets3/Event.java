package com.valritor.sweets3;

/**
 * A JSON value: its type code (1 object, 2 array, 3 float, 4 int, 5 string, 6 bool, 7 null,
 * 9 non-data token, -1 error) and the conversions each kind overrides.
 */
abstract class Event {
    /**
     * Starts as null (7) until a subclass setter sets its own code.
     */
    int type = 7;

    Event reset() {
        return this;
    }

    /**
     * By default only the same object matches; a value kind overrides this to compare contents.
     */
    boolean matches(Event other) {
        return other == this;
    }

    /**
     * The defaults print a notice and return -1 or false instead of throwing, so callers must
     * check the type first.
     */
    int getIntValue() {
        Helpers.print("Unsupported conversion to int for " + toDisplayString());
        return -1;
    }

    float getFloatValue() {
        Helpers.print("Unsupported conversion to float for " + toDisplayString());
        return -1;
    }

    boolean getValue() {
        Helpers.print("Unsupported conversion to bool for " + toDisplayString());
        return false;
    }

    abstract String toDisplayString();

    String toJson() {
        return toDisplayString();
    }

    final String describe() {
        return toDisplayString();
    }
}
