/*
 * Callback that receives an int value and a Product when an item is selected.
 */
package com.valritor.sweets3;

interface ItemSelectListener
{

	 public abstract void onItemSelected(int val, Product piece);
}
