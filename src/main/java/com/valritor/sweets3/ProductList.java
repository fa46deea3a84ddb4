/*
 * Growable array of Product references supporting append, indexed read, a trimmed snapshot copy
 * and iterator creation.
 */
package com.valritor.sweets3;

// Growable array-backed list of products.
class ProductList
{
    Product[] items;
    int count;
    static Product current;

    ProductList()
    {
        items = new Product[0];
        count = 0;
    }

    public final ProductList self()
    {
        return this;
    }

    public final Product getItem(int index)
    {
        // Only the array length bounds this, not count, so reading past count does not fail until
        // the array ends.
        return items[index];
    }

    public final int getCount()
    {
        return count;
    }

    public final ItemIterator createIterator()
    {
        return new ItemIterator().setSource(this);
    }

    // Append the specified item to the collection
    public final void addItem(Product item)
    {
        if (count == Helpers.length(items))
        {
            // Asks for count * 2 + 10 slots: the first add asks for 10 and the eleventh for 30.
            items = (Product[])Helpers.grow(items, count * 2 + 10, Product.class);
        }
        items[count] = item;
        count++;
    }

    public final Product[] copyItems()
    {
        // Sized to count, so spare capacity is left out; the Product objects themselves are
        // shared, not cloned.
        Product[] result = new Product[count];
        for (int i = 0; i < count; i++)
        {
            result[i] = items[i];
        }
        return result;
    }
}
