/*
 * Callback that receives an event type code and the affected Product array.
 */
package com.valritor.sweets3;

interface ArrayChangeListener {

    void onChanged(int eventType, Product[] arrayRef);
}
