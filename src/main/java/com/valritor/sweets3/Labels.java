package com.valritor.sweets3;

/**
 * Localized text tables. Several are indexed by GameState2.languageIndex, so they need an entry for
 * each value it can take.
 */
abstract class Labels
{
    static String[][] tables;
    static String[] bonuses;
    static String[] yesNo;
    static String[] credits;
    static String[] values;
    static String[] extras;
    static String[] zones;
    static String[] messages;
    static String[] footers;
    static String[] winTexts;
    static String[] keys;
    static String[] headers;
    static String[][] grid;
    static String[] options;
    static String[] dialogs;
    static String[] notes;
    static String[] buttons;
    static String[] labels;
    static String[] scores;
    static String[] intro;
    static String[] captions;
    static String[] results;
    static String[] jingles;
    static String[] items;
    static String[] prompts;
    static String[] quotes;
    static String[] urls;
    static String[] errors;
    static String[] gameTexts;
    static String[] zeroLabels;
}
