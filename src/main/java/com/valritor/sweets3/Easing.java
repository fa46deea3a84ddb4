/*
 * Easing contract that gives the value at time t from start b, change c and duration d.
 */
package com.valritor.sweets3;

interface Easing {

    float interpolate(float t, float b, float c, float d);

}
