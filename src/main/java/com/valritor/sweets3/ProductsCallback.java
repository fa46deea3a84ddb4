/*
 * Callback that PurchaseStore.execute calls in state 4 with the result code and the owned
 * non-consumable products.
 */
package com.valritor.sweets3;

interface ProductsCallback 
{

    public abstract void onRestoreComplete(int result, Product products[]);
}
