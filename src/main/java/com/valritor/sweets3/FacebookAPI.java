/*
 * Wraps the Facebook SDK for the game: init registers this object as an activity delegate and
 * stores a session listener. onCreate starts the SDK, creates a callback manager and registers
 * login callbacks that report to that listener. onActivityResult hands activity results to the
 * manager, which is how a login started by login() finishes. Graph requests carry ids from a
 * static counter and report to their own per-call listener, while login and logout outcomes always
 * report id 0.
 */
package com.valritor.sweets3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FacebookAPI extends ActivityDelegate {

    static final boolean isDebug = false;
    private static final String TAG = "[Monkey]";

    public FacebookAPI() {
    }

    /**
     * Request-type codes passed as reqType to listener methods, so one listener can tell which
     * operation is reporting.
     */
    public static final int REQ_SESSION_STATUS_CHANGE = 0;
    public static final int REQ_LOGIN = 1;
    public static final int REQ_LOGOUT = 2;
    public static final int REQ_REQUEST = 3;
    public static final int REQ_DIALOG = 4;

    /**
     * Shared by all instances and incremented before use, so the first request gets id 1 and never
     * clashes with the id 0 used by login and logout reports.
     */
    private static int reqId = 0;

    /**
     * Set in init; every use is null-checked, so session events before init are dropped silently.
     */
    private FacebookAPIListener sessionStatusListener;
    /**
     * Created in onCreate; onActivityResult dereferences it, so onCreate must run first.
     */
    private CallbackManager facebookSdkCallbackManager;

    /**
     * Registering as a delegate is what routes the activity's onCreate and onActivityResult calls
     * to this object.
     */
    public void init(String applicationId, String[] permissions, FacebookAPIListener nutsSessionStatusCallback) {

        BBAndroidGame.AndroidGame().AddActivityDelegate(this);

        sessionStatusListener = nutsSessionStatusCallback;
    }

    public void login(String[] permissions) {

        // A non-null current token counts as logged in, so a second login reports an error instead
        // of starting another login flow.
        if (isValidSession()) {
            if (sessionStatusListener != null)
                sessionStatusListener.onError(0, REQ_LOGIN, "", "", "already logged in");
        } else {
            // Returns at once; the outcome arrives later through the callback registered in
            // onCreate.
            LoginManager.getInstance().logInWithReadPermissions(BBAndroidGame.AndroidGame().GetActivity(), Arrays.asList(permissions));
        }

    }

    public void logout() {

        if (isValidSession()) {
            // Completion is reported synchronously right after the SDK clears the session.
            LoginManager.getInstance().logOut();
            if (sessionStatusListener != null)
                sessionStatusListener.onComplete(0, REQ_LOGOUT, "", "", "session closed");
        } else {
            if (sessionStatusListener != null)
                sessionStatusListener.onError(0, REQ_LOGOUT, "", "", "not logged in");
        }
    }

    /**
     * Only tests that a current token exists; its expiry is not checked here.
     */
    public boolean isValidSession() {
        return AccessToken.getCurrentAccessToken()!= null;
    }

    public String getToken() {
        // Returns an empty string rather than null when no one is logged in.
        return AccessToken.getCurrentAccessToken()== null?"":AccessToken.getCurrentAccessToken().getToken();
    }

    public int request(final String graphPath, final FacebookAPIListener callback) {

        return request(graphPath, null, "GET", callback);
    }

    /**
     * callback must be non-null, since the response handler calls it without a check; httpMethod
     * must exactly match an HttpMethod constant name such as "GET" or "POST", or valueOf throws
     * IllegalArgumentException.
     */
    public int request(final String graphPath,
                       final String[][] parameters, final String httpMethod,
                       final FacebookAPIListener callback) {
        GraphRequest req = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                graphPath,

                StringArray2Bundle(parameters),
                HttpMethod.valueOf(httpMethod),
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        // The id is read back from the request tag rather than the static counter,
                        // which later calls may already have advanced.
                        int reqId = (int) response.getRequest().getTag();
                        FacebookRequestError error = response.getError();
                        if (error == null) {
                            callback.onComplete(reqId, REQ_REQUEST, graphPath, httpMethod, response.getRawResponse());
                        } else {
                            callback.onError(reqId, REQ_REQUEST, graphPath, httpMethod, error.getErrorMessage());
                        }
                    }
                }
        );
        // The tag is set before executeAsync so it is in place when the response arrives; the same
        // id is returned to the caller.
        reqId++;
        req.setTag(reqId);
        req.executeAsync();
        return reqId;
    }


    public int dialog(final String method,
                      final String[][] parameters,
                      final FacebookAPIListener callback) {
        // Uses up an id and reports failure synchronously, so the listener runs before the caller
        // receives the returned id.
        reqId++;
        final int srqId = reqId;

        if (callback != null)
            callback.onError(srqId, REQ_DIALOG, method, "", "dialog is broken");

        return reqId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        // The SDK is initialized before the callback manager and login registration that depend on
        // it.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        facebookSdkCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookSdkCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // A successful login reports the new access token as its result string.
                        if (sessionStatusListener != null)
                            sessionStatusListener.onComplete(0, REQ_LOGIN, "", "", getToken());
                    }

                    @Override
                    public void onCancel() {
                        if (sessionStatusListener != null)
                            sessionStatusListener.onCancel(0, REQ_LOGIN, "", "");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (sessionStatusListener != null)
                            sessionStatusListener.onError(0, REQ_LOGIN, "", "", error.getLocalizedMessage());
                    }
                });
        AppEventsLogger.activateApp(activity);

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

        // Without this forwarding the login screen's result never reaches the callbacks registered
        // in onCreate.
        facebookSdkCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Keys containing "[" are grouped into a JSON array named by the text before the bracket; for
     * example "to[0]"="a", "to[1]"="b", "msg"="hi" give {"msg":"hi","to":[...]}, with array order
     * following the bundle's key iteration order, not the index. Arrays are written after plain
     * keys, so an array replaces a plain key of the same name; a key that fails is logged and
     * skipped.
     */
    private String Bundle2JSONString(Bundle parameters) {
        JSONObject jo = new JSONObject();
        Set<String> keys = parameters.keySet();
        HashMap<String, JSONArray> ja = new HashMap<String, JSONArray>();
        for (String k : keys) {
            try {
                if (k.contains("[")) {
                    String lhs = k.substring(0, k.indexOf("["));
                    if (!ja.containsKey(lhs)) {
                        ja.put(lhs, new JSONArray());
                    }
                    JSONArray kja = ja.get(lhs);
                    kja.put(parameters.get(k));
                } else {
                    jo.put(k, parameters.get(k));
                }
            } catch (JSONException e) {
                Log.i(TAG, "Error in Bundle2JSONString: " + e.getMessage());
            }
        }
        for (String k : ja.keySet()) {
            try {
                jo.put(k, ja.get(k));
            } catch (JSONException e) {
                Log.i(TAG, "Error in Bundle2JSONString: " + e.getMessage());
            }
        }
        return jo.toString();
    }

    /**
     * Each row supplies key at [0] and value at [1]; null gives an empty bundle, and a repeated
     * key keeps its last value.
     */
    private Bundle StringArray2Bundle(String[][] params) {
        Bundle result = new Bundle();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                result.putString(params[i][0], params[i][1]);
            }
        }
        return result;
    }
}
