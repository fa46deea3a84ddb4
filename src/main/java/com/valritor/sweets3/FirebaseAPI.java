/*
 * Sends named game events to Firebase Analytics, each filling a Bundle of standard parameters
 * before logging. init registers the object as an activity delegate, and onCreate then obtains the
 * analytics instance that every log method uses. Log calls made before onCreate has run would fail
 * on the unset instance.
 */
package com.valritor.sweets3;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

class FirebaseAPI extends ActivityDelegate {

    /**
     * Null until onCreate; every logEvent method dereferences it without a check.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAPI() {

    }

    public void init() {

        // Registration is what lets the activity's onCreate call reach this object and set up the
        // analytics instance.
        BBAndroidGame.AndroidGame().AddActivityDelegate(this);

    }


    public void logEventLevelUp(int level, String character) {

        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, level);
        // An empty character omits the parameter; character must be non-null, since length() is
        // called on it.
        if (character.length() > 0)
            bundle.putString(FirebaseAnalytics.Param.CHARACTER, character);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);

    }

    public void logEventLogin() {
        // Passing null logs the event with no parameters.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);
    }

    public void logEventPostScore(int score, int level, String character) {

        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.SCORE, score);

        // A negative level omits the level parameter, while score is always sent.
        if (level >= 0)
            bundle.putLong(FirebaseAnalytics.Param.LEVEL, level);

        // As in logEventLevelUp, an empty string omits the parameter and null is not accepted.
        if (character.length() > 0)
            bundle.putString(FirebaseAnalytics.Param.CHARACTER, character);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);

    }

    public void logEventSelectContent(String contentType, String itemId) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    public void logEventSignUp(String signUpMethod) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, signUpMethod);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

    }

    public void logEventSpendVirtualCurrency(String itemName, String virtualCurrencyName, int value) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, virtualCurrencyName);
        bundle.putInt(FirebaseAnalytics.Param.VALUE, value);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);

    }

    public void logEventTutorialBegin() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, null);
    }

    public void logEventTutorialComplete() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, null);
    }

    public void logEventUnlockAchievement(String achievementId) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievementId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.AndroidGame().GetActivity());
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


}
