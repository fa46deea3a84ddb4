/*
 * JSON array node with type code 2, holding Event elements in an EventList and rendering them as
 * JSON text or display text. Both renderers share JsonParser.useUnicode and JsonParser.depth: with
 * the flag set they pretty-print, raising depth around their children so nested arrays indent one
 * tab deeper.
 */
package com.valritor.sweets3;

class JsonArray extends Event {

    EventList items = new EventList().self();

    public final JsonArray init() {
        super.reset();
        this.type = 2;
        return this;
    }

    public final void add(Event element) {
        items.add(element);
    }

    public final void addInt(int v) {
        items.add(JsonParser.fromInt(v));
    }

    public final boolean containsInt(int v) {
        return contains(JsonParser.fromInt(v));
    }

    /**
     * Membership uses each element's own matches rather than reference identity.
     */
    public final boolean contains(Event k) {
        TreeIterator i = items.iterator();
        while (i.hasNext()) {
            if (i.next().matches(k)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matches(Event k) {
        // Two arrays match only when they share the same EventList instance, so equal contents in
        // separate lists do not match; the cast runs only after the type check passes.
        return k.type == this.type && items == ((JsonArray) Helpers.cast(JsonArray.class, k)).items;
    }

    @Override
    public final String toJson() {
        // The capacity guess is two characters per element plus five.
        TextBuffer sb = new TextBuffer().withCapacity(items.size() * 2 + 5);
        sb.append("[");
        // With the flag set and depth 0, two elements render as "[", newline, tab, first, ",",
        // newline, tab, second, newline, "]"; an empty array gives "[", two newlines and "]".
        // depth is restored before returning.
        if (JsonParser.useUnicode) {
            sb.append("\n");
            JsonParser.depth++;
        }
        boolean first = true;
        TreeIterator i = items.iterator();
        while (i.hasNext()) {
            Event k = i.next();
            if (first) {
                first = false;
            } else {
                sb.append(",");
                if (JsonParser.useUnicode) {
                    sb.append("\n");
                }
            }
            if (JsonParser.useUnicode) {
                for (int d = 0; d < JsonParser.depth; d++) sb.append("\t");
            }
            sb.append(k.toJson());
        }
        if (JsonParser.useUnicode) {
            sb.append("\n");
            JsonParser.depth--;
            for (int d = 0; d < JsonParser.depth; d++) sb.append("\t");
        }
        sb.append("]");
        return sb.build();
    }

    @Override
    public final String toDisplayString() {
        // Same layout as toJson, but children are rendered with toDisplayString.
        TextBuffer sb = new TextBuffer().withCapacity(items.size() * 2 + 5);
        sb.append("[");
        if (JsonParser.useUnicode) {
            sb.append("\n");
            JsonParser.depth++;
        }
        boolean first = true;
        TreeIterator i = items.iterator();
        while (i.hasNext()) {
            Event k = i.next();
            if (first) {
                first = false;
            } else {
                sb.append(",");
                if (JsonParser.useUnicode) {
                    sb.append("\n");
                }
            }
            if (JsonParser.useUnicode) {
                for (int d = 0; d < JsonParser.depth; d++) sb.append("\t");
            }
            sb.append(k.toDisplayString());
        }
        if (JsonParser.useUnicode) {
            sb.append("\n");
            JsonParser.depth--;
            for (int d = 0; d < JsonParser.depth; d++) sb.append("\t");
        }
        sb.append("]");
        return sb.build();
    }

    public final void add(int v) {
        addInt(v);
    }
}
