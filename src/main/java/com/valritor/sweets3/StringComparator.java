/*
 * Orders String keys with String.compareTo, which compares UTF-16 code units lexicographically,
 * for a RedBlackTree2 of Event values; init returns this.
 */
package com.valritor.sweets3;

class StringComparator extends RedBlackTree2<Event>
{
                            StringComparator () {}

	@Override public final  int compare (String str1, String str2) {
        return str1.compareTo(str2);
    }
    public final StringComparator init () {
        super.self();
        return this;
    }


}
