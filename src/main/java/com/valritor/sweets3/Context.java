package com.valritor.sweets3;

/**
 * Holds the shared reference to the game in play.
 */
abstract class Context {
   
   // Currently active game.
   static Game current = null;
}
