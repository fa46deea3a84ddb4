/*
 * Tree map of products keyed by string and ordered with String.compareTo; init returns this
 * instance.
 */
package com.valritor.sweets3;

/**
 * Store products by id.
 */
class ProductMap extends RedBlackTree2<Product> {
    @Override
    public final int compare(String left, String right) {
        return left.compareTo(right);
    }

    public final ProductMap init() {
        super.self();
        return this;
    }
}
