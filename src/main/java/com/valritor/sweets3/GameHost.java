package com.valritor.sweets3;

/**
 * Callbacks a host screen offers; the word level calls showWord with the current letters.
 */
interface GameHost {
    void setActive(boolean arg0);

    void setHintVisible(boolean arg0);

    void setButtonsEnabled(boolean arg0);

    void showWord(String arg0, boolean arg1);
}
