/*
 * Answers a page's jumpToLogin request once login ends. Only errCode 0 sends a JavaScript
 * callback, which carries the JSON from getAuthParams; any other code is only logged, so the page
 * gets no reply.
 */
package com.veltevio.spirit.module.common;

import android.webkit.WebView;

import com.veltevio.user.model.LoginStateListener;
import com.garrofen.utils.log.Logger;

class LoginFinishCallback implements LoginStateListener {
    final WebViewJsBridge owner;
    final WebView webView;
    final String callbackId;

    LoginFinishCallback(WebViewJsBridge owner, WebView webView, String callbackId) {
        this.owner = owner;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onStateChanged(int errCode) {
        Logger.debug("WebViewJSManager", "jsCallback_jumpToLoginByWebview onLoginFinish errCode:" + errCode);
        if (errCode == 0) {
            String info = owner.getAuthParams();
            owner.callbackJs(webView, callbackId, info);
        }
    }
}
