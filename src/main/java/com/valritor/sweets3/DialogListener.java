package com.valritor.sweets3;

/**
 * Receives the result of a dialog, and hears when a dialog opens or closes.
 */
interface DialogListener {
    void onResult(DialogPanel dialog, String result);

    void onToggled(boolean open);

    /** A choice made in a dialog with several buttons is a result like any other. */
    default void onChoice(DialogPanel dialog, String result) {
        onResult(dialog, result);
    }
}
