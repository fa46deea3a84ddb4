/*
 * Static string tables, flat and two-dimensional, shared through the class; nothing here fills
 * them, so each one stays null until it is assigned.
 */
package com.valritor.sweets3;

abstract class StringTables extends Constants
{	
    static String names[];
    static String labels2[];
    static String hints[];
    static String tableA[][];
    static String tableB[][];
    static String tableC[][];

}
