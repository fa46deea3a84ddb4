/*
 * Empty abstract type; the base Platform creates none and lists none.
 */
package com.valritor.sweets3;

abstract class Shape {
}
