package com.valritor.sweets3;

/**
 * Receives the result of a dialog and changes to the sound toggle.
 */
interface DialogListener {
    void onResult(Dialog dialog, String result);

    void onToggled(boolean sound);
}
