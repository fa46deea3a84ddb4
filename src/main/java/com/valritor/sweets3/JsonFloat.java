/*
 * Holds a JSON float either as a number or as text; the text is parsed on the first read, then
 * cleared so later reads reuse the value.
 */
package com.valritor.sweets3;

/**
 * A JSON float (type 3); a value read as text is parsed when first asked for.
 */
class JsonFloat extends Event {
    float value;
    String text = "";

    public final JsonFloat withValue(float value) {
        reset();
        type = 3;
        this.value = value;
        return this;
    }

    public final JsonFloat withText(String text) {
        reset();
        type = 3;
        this.text = text;
        return this;
    }

    @Override
    public final float getFloatValue() {
        // An empty text means the value is already set; Float.parseFloat throws
        // NumberFormatException on malformed text.
        if (!text.isEmpty()) {
            value = Float.parseFloat(text);
            text = "";
        }
        return value;
    }

    @Override
    public final int getIntValue() {
        // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return (int) getFloatValue();
    }

    @Override
    public final boolean matches(Event other) {
        return other.type == type && other.getFloatValue() == getFloatValue();
    }

    @Override
    public final String toDisplayString() {
        return String.valueOf(getFloatValue());
    }
}
