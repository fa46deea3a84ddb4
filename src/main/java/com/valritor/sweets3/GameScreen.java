package com.valritor.sweets3;

/**
 * The localized tables of the play screen, the coin shop and the reminders, one entry per
 * language.
 */
abstract class GameScreen {
    /**
     * Every array is indexed by Game.languageIndex, as LetterBoard does with hiddenWordLabels.
     */
    static String[] bonusDeliveredLabels, collectPrizeLabels, hiddenWordLabels;
    static String[][] buttonLabels, packNames, packBadges;
}
