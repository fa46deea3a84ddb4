/*
 * Read-only accessors over the inherited identifier, price and owned fields; the price comes back
 * as a String.
 */
package com.valritor.sweets3;

// An in-app purchase product.
class Product extends BBProduct
{
    public final Product asProduct()
    {
        return this;
    }

    public final String getProductId()
    {
        return identifier;
    }

    public final String getPrice()
    {
        return price;
    }

    public final boolean isOwned()
    {
        return owned;
    }
}
