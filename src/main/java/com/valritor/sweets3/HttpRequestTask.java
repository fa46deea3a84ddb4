/*
 * Wraps one HTTP request at a time and reports it to a listener. open creates a fresh request, and
 * send registers the task with the event dispatcher and starts it. Each execute call returns while
 * the request is busy; once it is not, execute unregisters the task and hands it to the callback,
 * which can then read getStatus and getBody. open must come before send, getBody or getStatus.
 */
package com.valritor.sweets3;

class HttpRequestTask implements Callback2 {
    HttpRequest request;
    Listener2 callback;

    public HttpRequestTask() {
        super();
        this.request = null;
        this.callback = null;
    }

    @Override
    public final void execute() {
        if (this.request.isBusy()) {
            return;
        }
        EventDispatcher.unregister(this);
        this.callback.onResponse(this);
    }

    public final HttpRequestTask open(String urlStr, String method, Listener2 callback) {
        this.initRequest(urlStr, method, callback);
        return this;
    }

    public final void initRequest(String urlStr, String method, Listener2 callback) {
        if (this.request != null && this.request.isBusy()) {
            Helpers.error("HttpRequest in progress");
        }
        // Each open replaces the previous request and callback with new ones.
        this.request = new HttpRequest();
        this.callback = callback;
        this.request.open(urlStr, method);
    }

    public final String getBody() {
        if (this.request == null) {
            Helpers.error("HttpRequest not open");
        }
        return this.request.responseText();
    }

    public final void send() {
        if (this.request == null) {
            Helpers.error("HttpRequest not open");
        }
        if (this.request.isBusy()) {
            Helpers.error("HttpRequest in progress");
        }
        EventDispatcher.register(this);
        this.request.send();
    }

    public final int getStatus() {
        if (this.request == null) {
            Helpers.error("HttpRequest not open");
        }
        return this.request.status();
    }

}
