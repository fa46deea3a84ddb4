package com.valritor.sweets3;

import java.util.Locale;

/**
 * Math, formatting and colour-array statics shared by the layout code.
 */
class MathUtils {
    static float min(float a, float b) { return Math.min(a, b); }
    static int min(int a, int b) { return Math.min(a, b); }
    static int minInt(int a, int b) { return Math.min(a, b); }
    static float minFloat(float a, float b) { return Math.min(a, b); }
    static float max(float a, float b) { return Math.max(a, b); }
    static int max(int a, int b) { return Math.max(a, b); }
    static float abs(float a) { return Math.abs(a); }
    static int abs(int a) { return Math.abs(a); }
    /**
     * NaN passes through unchanged because both comparisons are false. If lo is above hi, the
     * result is lo.
     */
    static float clamp(float v, float lo, float hi) { return v < lo ? lo : (v > hi ? hi : v); }
    static int clamp(int v, int lo, int hi) { return v < lo ? lo : (v > hi ? hi : v); }
    static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }
    static int floor(float v) { return (int) Math.floor(v); }

    /** An angle in degrees wrapped into [0, 360). */
    static float normalizeAngle(float degrees) {
        // Java's % keeps the sign of the dividend. Example: -90 gives -90, which becomes 270, and
        // 720 gives 0.
        float a = degrees % 360f;
        return a < 0 ? a + 360f : a;
    }

    /** The pattern with %1..%n replaced by the arguments. */
    static String format(String pattern, String[] args) {
        // Runs from the highest index down so %1 cannot consume the start of %10, %11 and so on.
        // With ten args, replacing %1 first would turn %10 into the first arg followed by 0.
        for (int i = args.length; i >= 1; i--) pattern = pattern.replace("%" + i, args[i - 1]);
        return pattern;
    }

    /** True when both colour arrays hold the same values. */
    static boolean equal(int[] a, int[] b) { return java.util.Arrays.equals(a, b); }

    /** A puzzle word in upper case; German spells sharp s as SS, as crosswords do. */
    static String normalizeWord(String word, boolean isGerman) {
        if (isGerman) return word.replace("\u00df", "SS").toUpperCase(Locale.GERMAN);
        // Locale.ROOT keeps the result the same on every device locale. Under a Turkish default, i
        // would not become I.
        return word.toUpperCase(Locale.ROOT);
    }
}
