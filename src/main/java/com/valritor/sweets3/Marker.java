package com.valritor.sweets3;

/**
 * Empty marker type.
 */
abstract class Marker {
}
