package com.valritor.sweets3;

/** The store client GameStarter opens and the play screen buys through. */
abstract class Loaders {
    /**
     * Static and shared by all users; it is null until something assigns it.
     */
    static BatchLoader levelLoader;
}
