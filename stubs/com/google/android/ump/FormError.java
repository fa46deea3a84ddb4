/* Stand-in for Google's User Messaging Platform (consent): it reports that no consent form is required. */
package com.google.android.ump;

/** A consent error. */
public class FormError {
    final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
