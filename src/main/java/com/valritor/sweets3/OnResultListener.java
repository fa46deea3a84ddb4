/*
 * Callback that receives a single boolean result.
 */
package com.valritor.sweets3;

interface OnResultListener
{

	 public abstract void onResult(boolean val);
}
