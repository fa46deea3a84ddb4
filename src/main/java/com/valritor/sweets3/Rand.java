package com.valritor.sweets3;

/** The random source, under the name the globals set up use. */
abstract class Rand extends Rng {}
