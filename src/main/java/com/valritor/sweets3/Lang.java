package com.valritor.sweets3;

/** The runtime statics, under the name the lists and graphics use. */
abstract class Lang extends Helpers {}
