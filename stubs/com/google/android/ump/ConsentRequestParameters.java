/* Stand-in for Google's User Messaging Platform (consent): it reports that no consent form is required. */
package com.google.android.ump;

/** What a consent request asks with. */
public class ConsentRequestParameters {
    boolean underAgeOfConsent;

    public static class Builder {
        final ConsentRequestParameters params = new ConsentRequestParameters();

        public Builder setTagForUnderAgeOfConsent(boolean under) {
            params.underAgeOfConsent = under;
            return this;
        }

        public ConsentRequestParameters build() {
            return params;
        }
    }
}
