package com.valritor.sweets3;

/**
 * Called for a single product change at a shop index, or when the whole product array is replaced.
 */
interface ItemListener {

    /**
     * 
     * @param p Product at said index that the callback is for.
     * @param i Index in shop.
     */
    void onItemUpdated(Product p, int i);

    /**
     * 
     * @param products Product array that is now updated.
     */
    void onItemsReset(Product[] products);

}
