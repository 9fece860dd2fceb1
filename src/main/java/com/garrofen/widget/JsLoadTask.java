/*
 * Holds a web view and a javascript: url so loadJavaScript can queue the load with View.post when
 * called off the main thread.
 */
package com.garrofen.widget;

import android.webkit.WebView;

/**
 * Loads a "javascript:" url on the web view's thread.
 */
class JsLoadTask implements Runnable {
    final WebView webView;
    final String script;

    JsLoadTask(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        // Runs on the view's thread, where loadUrl may be called.
        webView.loadUrl(script);
    }
}
