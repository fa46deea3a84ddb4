/*
 * Pairs a token type code with a boxed payload; the factories wrap text or an int, and describe
 * turns the payload back into text.
 */
package com.valritor.sweets3;

/**
 * One token of the JSON tokeniser: its type code and payload (TextValue, Counter or FloatValue).
 */
class JsonToken {
    int type;
    Object value;

    static JsonToken create(int type, Object value) {
        JsonToken t = new JsonToken();
        t.type = type;
        t.value = value;
        return t;
    }

    static JsonToken ofText(int type, String text) {
        return create(type, new TextValue().setValue(text));
    }

    static JsonToken ofInt(int type, int value) {
        return create(type, new Counter().setValue(value));
    }

    final String describe() {
        if (value instanceof TextValue) return ((TextValue) value).getValue();
        if (value instanceof Counter) return ((Counter) value).asString();
        if (value instanceof FloatValue) return ((FloatValue) value).asString();
        // Any other payload, null included, falls back to the type code, for example "token 5".
        return "token " + type;
    }
}
