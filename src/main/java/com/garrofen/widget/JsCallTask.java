/*
 * Holds one page call's method, params and callback id so that BaseWebViewJsBridge.invoke can post
 * it to the main handler. Running the task hands those values to the bridge's dispatch.
 */
package com.garrofen.widget;

/**
 * Carries one page call from the web view's thread to the main thread.
 */
class JsCallTask implements Runnable {
    final BaseWebViewJsBridge bridge;
    final String method;
    final String params;
    final String callbackId;

    JsCallTask(BaseWebViewJsBridge bridge, String method, String params, String callbackId) {
        this.bridge = bridge;
        this.method = method;
        this.params = params;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        // Runs on the main thread, because invoke posts this task through the bridge's main-looper
        // handler.
        bridge.dispatch(method, params, callbackId);
    }
}
