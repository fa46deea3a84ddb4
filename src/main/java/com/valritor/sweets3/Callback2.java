/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.valritor.sweets3;

interface Callback2 {

    void execute();

}
