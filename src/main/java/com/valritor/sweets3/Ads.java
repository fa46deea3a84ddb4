package com.valritor.sweets3;

/** The network ad manager GameStarter sets up and the play screen shows ads through. */
abstract class Ads {
    /**
     * Static, so one manager is shared by every screen; it is null until assigned.
     */
    static NetworkAdManager networkAdManager;
}
