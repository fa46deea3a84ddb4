package com.valritor.sweets3;

/**
 * The localized tables as GameBootstrap fills them, one entry per language; GameBootstrap then
 * hands each to the Labels name its readers use.
 */
abstract class Constants extends Labels {
    /**
     * One entry per language, indexed by the language index; every table is null until
     * GameBootstrap fills it.
     */
    static String[] languageNames, playLabels, settingsLabels, soundVolumeLabels, musicVolumeLabels, installLabels, pleaseWaitLabels, bonusLabels, thanksLabels, levelLabels, solvedLabels, ofLabels, hintLabels, unlockedLabels, getCoinsLabels, freeLabels, coinsLabels, remindLaterLabels, rateRequestLabels, rateRewardLabels, opinionLabels, rateLabels, closeLabels, successLabels, cancelledLabels, errorLabels, forLabels;
    static String[][] praiseLabels, purchaseMessages;
}
