package com.valritor.sweets3;

abstract class Dialogs {
    /**
     * Dialog is created and shown at once; no reference is kept.
     */
    public static void showMessage(String message, int positive, int negative, DialogListener listener) {
        new MessageDialog().setup(message, positive, negative, listener).show();
    }
}
