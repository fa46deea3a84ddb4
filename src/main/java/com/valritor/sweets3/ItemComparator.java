package com.valritor.sweets3;

/**
 * Orders entries of the same type by value or text. Mixed types with neither side null compare as
 * equal. A null side sorts first.
 */
class ItemComparator extends ComparatorBase {

    @Override
    public final int compare(Object lhs, Object rhs) {

        if (Helpers.safeCast(NumericEntry.class, lhs) != null && Helpers.safeCast(NumericEntry.class, rhs) != null) {
            if (((NumericEntry) Helpers.safeCast(NumericEntry.class, lhs)).value < ((NumericEntry) Helpers.safeCast(NumericEntry.class, rhs)).value) {
                return -1;
            }
            if (((NumericEntry) Helpers.safeCast(NumericEntry.class, lhs)).value > ((NumericEntry) Helpers.safeCast(NumericEntry.class, rhs)).value) {
                return 1;
            }
            return 0;
        }

        if (Helpers.safeCast(Element.class, lhs) != null && Helpers.safeCast(Element.class, rhs) != null) {
            if (((Element) Helpers.safeCast(Element.class, lhs)).value < ((Element) Helpers.safeCast(Element.class, rhs)).value) {
                return -1;
            }
            if (((Element) Helpers.safeCast(Element.class, lhs)).value > ((Element) Helpers.safeCast(Element.class, rhs)).value) {
                return 1;
            }
            return 0;
        }

        if (Helpers.safeCast(TextEntry.class, lhs) != null && Helpers.safeCast(TextEntry.class, rhs) != null) {
            if (((TextEntry) Helpers.safeCast(TextEntry.class, lhs)).text.compareTo(((TextEntry) Helpers.safeCast(TextEntry.class, rhs)).text) < 0) {
                return -1;
            }
            if (((TextEntry) Helpers.safeCast(TextEntry.class, lhs)).text.compareTo(((TextEntry) Helpers.safeCast(TextEntry.class, rhs)).text) > 0) {
                return 1;
            }
            return 0;
        }

        if (lhs == rhs) {
            return 0;
        }

        if (lhs == null) {
            return -1;
        }

        if (rhs == null) {
            return 1;
        }

        return 0;

    }


    public final ItemComparator init() {
        super.initComparator();


        return this;


    }

}
