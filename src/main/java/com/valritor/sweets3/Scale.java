/*
 * Holds one global scale factor shared through a static field.
 */
package com.valritor.sweets3;

abstract class Scale {

    static float factor;
}
