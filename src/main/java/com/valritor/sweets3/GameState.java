package com.valritor.sweets3;

/** The saved progress and puzzles, under the name part of the game uses. */
abstract class GameState extends LevelStore {}
