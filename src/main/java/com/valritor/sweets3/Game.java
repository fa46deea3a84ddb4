package com.valritor.sweets3;

/** The framework globals, under the name most of the game uses. */
abstract class Game extends GameState2 {}
