package com.valritor.sweets3;

/**
 * The result of a failed parse (type -1): the message and the text around the failure.
 */
class JsonError extends Event {
    String message = "";

    public final JsonError withMessage(String message, String context) {
        reset();
        type = -1;
        // Joined by one space: message "bad" with context "x" gives "bad x".
        this.message = message + " " + context;
        return this;
    }

    @Override
    public final String toDisplayString() {
        return message;
    }
}
