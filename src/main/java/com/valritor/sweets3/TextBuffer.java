/*
 * Wraps one StringBuilder: withCapacity only pre-sizes it, append adds text, and getText and build
 * both return the text gathered so far.
 */
package com.valritor.sweets3;

/**
 * A growable text buffer for the JSON writers.
 */
class TextBuffer {
    StringBuilder text = new StringBuilder();

    public final TextBuffer withCapacity(int capacity) {
        text.ensureCapacity(capacity);
        return this;
    }

    public final void append(String s) {
        text.append(s);
    }

    public final String getText() {
        return text.toString();
    }

    public final String build() {
        return getText();
    }
}
