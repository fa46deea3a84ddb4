/*
 * Callback base whose handlers do nothing by default, so subclasses override only the outcomes
 * they need.
 */
package com.valritor.sweets3;

class FacebookAPIListener {

    public void onComplete(int reqId, int reqType, String apiname, String httpmethod, String jsonResult) {

    }

    public void onError(int reqId, int reqType, String apiname, String httpmethod, String error) {

    }
    public void onCancel(int reqId, int reqType, String apiname, String httpmethod) {

    }
}
