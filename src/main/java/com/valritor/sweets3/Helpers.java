package com.valritor.sweets3;

import java.nio.charset.StandardCharsets;

/**
 * The language runtime's statics: array length and resize, checked casts, string slicing, literal
 * split and join, byte conversion, angle constants, printing and errors.
 */
class Helpers {
    static final float degToRad = (float) (Math.PI / 180.0);
    static final float radToDeg = (float) (180.0 / Math.PI);
    /**
     * The same value as degToRad: multiplying degrees by it gives radians.
     */
    static final float ANGLE_SCALE = degToRad;

    /** The empty array: "no tint" for colours, "not built yet" for lookup tables. */
    static final int[] emptyIntArray = new int[0];
    /**
     * All these names refer to the one zero-length array declared above.
     */
    static final int[] EMPTY_INTS = emptyIntArray, sharedInts = emptyIntArray;
    static final int[] base64Lookup = emptyIntArray, defaultColor = emptyIntArray;
    static final String emptyString = "";

    /** Array length; a null array counts as empty. */
    static int length(Object[] a) { return a == null ? 0 : a.length; }
    /**
     * A null array has length 0, so a loop over it runs zero times.
     */
    static int length(int[] a) { return a == null ? 0 : a.length; }
    static int length(float[] a) { return a == null ? 0 : a.length; }
    static int length(boolean[] a) { return a == null ? 0 : a.length; }
    static int arrayLength(Object[] a) { return length(a); }
    static int e(Object[] a) { return length(a); }

    /** The object if it is an instance of the class, else null. */
    static Object cast(Class<?> type, Object o) { return type.isInstance(o) ? o : null; }
    static Object safeCast(Class<?> type, Object o) { return cast(type, o); }
    static Object castIfInstance(Class<?> type, Object o) { return cast(type, o); }
    static Object castTo(Class<?> type, Object o) { return cast(type, o); }
    static Object castOrNull(Class<?> type, Object o) { return cast(type, o); }

    /** A new array of the given length holding the old contents; new String slots hold "". */
    static Object resize(Object array, int length, Class<?> type) {
        Object out = java.lang.reflect.Array.newInstance(type, length);
        // A null source counts as empty, so every slot of the result is new.
        int old = array == null ? 0 : java.lang.reflect.Array.getLength(array);
        // When length is smaller than the old length, the tail is dropped. The source's elements
        // must fit type, or arraycopy throws ArrayStoreException.
        if (array != null) System.arraycopy(array, 0, out, 0, Math.min(old, length));
        // Only slots past the old length are filled. When shrinking, this loop does nothing.
        if (type == String.class) for (int i = old; i < length; i++) ((String[]) out)[i] = "";
        return out;
    }
    static Object resizeArray(Object array, int length, Class<?> type) { return resize(array, length, type); }
    static Object copyOf(Object array, int length, Class<?> type) { return resize(array, length, type); }
    static Object grow(Object array, int length, Class<?> type) { return resize(array, length, type); }

    static String[] newStringArray(int length) { return (String[]) resize(null, length, String.class); }
    static String[] newArray(int length) { return newStringArray(length); }

    /** The characters from..to; negative indexes count from the end, out of range is clamped. */
    static String slice(String s, int from, int to) {
        int n = s.length();
        // Example: slice("hello", -3, -1) gives from 2 and to 4, so "ll".
        if (from < 0) from = Math.max(0, n + from); else if (from > n) from = n;
        if (to < 0) to = Math.max(0, n + to); else if (to > n) to = n;
        return from >= to ? "" : s.substring(from, to);
    }
    static String slice(String s, int from) { return slice(s, from, s.length()); }
    static String sliceFrom(String s, int from) { return slice(s, from); }
    static String substring(String s, int from, int to) { return slice(s, from, to); }
    static String substringFrom(String s, int from) { return slice(s, from); }

    /** Literal split that keeps empty pieces; an empty separator splits into characters. */
    static String[] split(String s, String sep) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        if (sep.isEmpty()) {
            for (int i = 0; i < s.length(); i++) parts.add(s.substring(i, i + 1));
        } else {
            // Unlike String.split, sep is not a regex and trailing empty pieces are kept: "a,,b,"
            // gives a, "", b, "". An empty s gives one empty piece.
            int start = 0, at;
            while ((at = s.indexOf(sep, start)) >= 0) {
                parts.add(s.substring(start, at));
                start = at + sep.length();
            }
            parts.add(s.substring(start));
        }
        return parts.toArray(new String[0]);
    }
    static String join(String sep, String[] parts) { return String.join(sep, parts); }
    static String replace(String s, String find, String with) { return s.replace(find, with); }

    /**
     * Each int is a Unicode code point, not a UTF-16 char.
     */
    static String fromChars(int[] chars) { return new String(chars, 0, length(chars)); }

    /** Bytes (0..255) to text and back, as UTF-8. */
    static String bytesToString(int[] bytes) {
        // Malformed UTF-8 sequences are replaced by U+FFFD rather than throwing.
        return new String(toBytes(bytes), StandardCharsets.UTF_8);
    }
    static int[] stringToBytes(String s) {
        return toInts(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes held as ints 0..255 to Java bytes and back. */
    static byte[] toBytes(int[] data) {
        byte[] b = new byte[length(data)];
        // The (byte) cast keeps the low 8 bits: 200 becomes -56 and 256 becomes 0.
        for (int i = 0; i < b.length; i++) b[i] = (byte) data[i];
        return b;
    }
    static int[] toInts(byte[] data) {
        int[] out = new int[data.length];
        // The & 0xff mask undoes the sign extension, so -56 comes back as 200.
        for (int i = 0; i < data.length; i++) out[i] = data[i] & 0xff;
        return out;
    }

    /**
     * print, log and logError all write to standard output. Only reportError writes to standard
     * error.
     */
    static void print(String s) { System.out.println(s); }
    static void log(String s) { print(s); }
    static void logError(String s) { print(s); }
    /** Reports an error that has been printed; it does not throw. */
    static void reportError(String s) { System.err.println(s); }
    /**
     * The trace of this call, taken from a new Throwable.
     */
    static String stackTrace() { return android.util.Log.getStackTraceString(new Throwable()); }

    /** Raises a runtime error with the message. */
    static RuntimeException error(String msg) { throw new RuntimeException(msg); }
    static RuntimeException b(String msg) { return error(msg); }
    static RuntimeException raiseError(String msg) { return error(msg); }
}
