/*
 * Single-method callback interface that receives an HttpRequestTask.
 */
package com.valritor.sweets3;

interface Listener2 
{

	public abstract void onResponse(HttpRequestTask request);
}
