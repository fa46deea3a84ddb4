/*
 * Orders two objects by the value of a shared wrapper type, trying Counter, FloatValue and
 * TextValue in that order. Pairs that share none of these fall through to a rule that puts null
 * first; otherwise they compare as equal.
 */
package com.valritor.sweets3;

class ItemComparator extends ComparatorBase {

    @Override
    public final int compare(Object lhs, Object rhs) {

        // Both sides must cast to the same type, so a Counter paired with a FloatValue skips all
        // three typed branches.
        if (Helpers.safeCast(Counter.class, lhs) != null && Helpers.safeCast(Counter.class, rhs) != null) {
            if (((Counter) Helpers.safeCast(Counter.class, lhs)).value < ((Counter) Helpers.safeCast(Counter.class, rhs)).value) {
                return -1;
            }
            if (((Counter) Helpers.safeCast(Counter.class, lhs)).value > ((Counter) Helpers.safeCast(Counter.class, rhs)).value) {
                return 1;
            }
            return 0;
        }

        if (Helpers.safeCast(FloatValue.class, lhs) != null && Helpers.safeCast(FloatValue.class, rhs) != null) {
            if (((FloatValue) Helpers.safeCast(FloatValue.class, lhs)).value < ((FloatValue) Helpers.safeCast(FloatValue.class, rhs)).value) {
                return -1;
            }
            if (((FloatValue) Helpers.safeCast(FloatValue.class, lhs)).value > ((FloatValue) Helpers.safeCast(FloatValue.class, rhs)).value) {
                return 1;
            }
            return 0;
        }

        if (Helpers.safeCast(TextValue.class, lhs) != null && Helpers.safeCast(TextValue.class, rhs) != null) {
            // Text uses String.compareTo, so the order is by character code, e.g. "Z" sorts before
            // "a".
            if (((TextValue) Helpers.safeCast(TextValue.class, lhs)).value.compareTo(((TextValue) Helpers.safeCast(TextValue.class, rhs)).value) < 0) {
                return -1;
            }
            if (((TextValue) Helpers.safeCast(TextValue.class, lhs)).value.compareTo(((TextValue) Helpers.safeCast(TextValue.class, rhs)).value) > 0) {
                return 1;
            }
            return 0;
        }

        // The same reference, including two nulls, is equal; null sorts before any non-null
        // object.
        if (lhs == rhs) {
            return 0;
        }

        if (lhs == null) {
            return -1;
        }

        if (rhs == null) {
            return 1;
        }

        // Two non-null objects of unrelated or mismatched types compare as equal.
        return 0;

    }


    public final ItemComparator init() {
        super.self();


        return this;


    }

}
