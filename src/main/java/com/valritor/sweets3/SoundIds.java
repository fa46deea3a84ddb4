package com.valritor.sweets3;

/** The main module's globals, under the name the play screens use. */
abstract class SoundIds extends GameBootstrap {}
