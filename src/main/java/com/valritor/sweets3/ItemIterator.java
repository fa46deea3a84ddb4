/*
 * Forward cursor over a ProductList's items up to getCount(); next does not check hasNext, and
 * setSource leaves index unchanged, so a reused iterator continues where it stopped.
 */
package com.valritor.sweets3;

class ItemIterator {

    ProductList source;
    int index;

    public final ItemIterator setSource(ProductList productList) {
        this.source = productList;
        return this;
    }

    public final boolean hasNext() {
        return this.index < this.source.getCount();
    }

    public final Product next() {
        ProductList owner = this.source;
        int i = this.index;
        this.index = i + 1;
        return owner.items[i];
    }

    {
        this.source = null;
        this.index = 0;
    }
}
