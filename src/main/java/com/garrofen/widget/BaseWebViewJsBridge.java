/*
 * Connects page script to native handlers. attachTo registers the bridge object, and invoke checks
 * the method name against the subclass's list. JsCallTask then carries the call to the main
 * thread, where dispatch routes it to a hook or handles it directly. Results go back by building a
 * javascript: url that calls the page's callback, and loadJavaScript runs that url on the main
 * thread.
 */
package com.garrofen.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garrofen.utils.ClipboardUtils;
import com.garrofen.utils.log.Logger;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The bridge between a page and the app. attachTo adds it to the web view as the script object
 * {@link #JS_INTERFACE_NAME}; the page calls invoke(method, params, callbackId) on it, and each
 * name from getJsMethodNames is handled on the main thread by its on* hook. A hook answers by
 * calling the page's function named callbackId with a code (200 ok, -1 failed) and a value: a
 * JSON object or array as it is, any other text as a string.
 */
public abstract class BaseWebViewJsBridge {
    public static final String JS_INTERFACE_NAME = "AppJsBridge";
    private static final String TAG = "WebViewJsBridge";
    /**
     * Sent to the page as the callback's first argument.
     */
    private static final int CODE_OK = 200;
    private static final int CODE_FAILED = -1;
    /** A callback id must be a plain function name, dotted for a member: it is run as script. */
    protected static final String CALLBACK_NAME = "[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*";

    /**
     * Script calls arrive on a WebView background thread, so hooks are posted through this handler
     * to run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until attachTo, and invoke drops every call while it is null.
     */
    private WebView webView;

    /**
     * Acts as an allow-list: a name left out is rejected in invoke, and a listed name with no case
     * in dispatch is only logged.
     */
    protected abstract String[] getJsMethodNames();

    protected abstract void onQuery(WebView webView, String callbackId);

    protected abstract void onGetAuthentication(WebView webView, String callbackId, String params);

    protected abstract void onJumpToLogin(String params, String callbackId, WebView webView);

    protected abstract void onLogout(String params, String callbackId, WebView webView);

    protected abstract void onShowConfirm(String params, String callbackId, WebView webView);

    protected abstract void onShowToast(String text);

    protected abstract void onSetWebViewTitle(String title);

    protected abstract void onOpenWebView(String url);

    protected abstract void onOpenRootToolList();

    protected abstract void onJumpToTaskList(String params);

    public void attachTo(BaseWebView webView) {
        this.webView = webView;
        // A WebView exposes an object added this way only after its next page load.
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
    }

    /**
     * Called by page script on the web view's own thread. Names that getJsMethodNames does not
     * list are ignored.
     */
    @JavascriptInterface
    public void invoke(String method, String params, String callbackId) {
        // The null check on method comes first, so a null name is rejected before the list lookup.
        if (webView == null || method == null || !Arrays.asList(getJsMethodNames()).contains(method)) {
            Logger.error(TAG, "unknown js method " + method);
            return;
        }
        // The task captures the three arguments as they are now; the hook runs later, on the main
        // thread.
        mainHandler.post(new JsCallTask(this, method, params, callbackId));
    }

    void dispatch(String method, String params, String callbackId) {
        // Hooks take their arguments in different orders (webView first for query and
        // getAuthentication, last for the login, logout and confirm hooks), so keep each case
        // matched to its signature. params reaches every hook as the raw string from the page.
        switch (method) {
            case "query":
                onQuery(webView, callbackId);
                break;
            case "getAuthentication":
                onGetAuthentication(webView, callbackId, params);
                break;
            case "jumpToLogin":
                onJumpToLogin(params, callbackId, webView);
                break;
            case "logout":
                onLogout(params, callbackId, webView);
                break;
            case "showConfirm":
                onShowConfirm(params, callbackId, webView);
                break;
            case "showToast":
                onShowToast(params);
                break;
            case "setWebViewTitle":
                onSetWebViewTitle(params);
                break;
            case "openWebView":
                onOpenWebView(params);
                break;
            case "openRootToolList":
                onOpenRootToolList();
                break;
            case "jumpToTaskList":
                onJumpToTaskList(params);
                break;
            case "copyToClipboard":
                // Handled here instead of through a hook, so it works in every subclass without an
                // override.
                ClipboardUtils.copyText(webView.getContext(), params);
                break;
            default:
                Logger.debug(TAG, "no handler for js method " + method);
                break;
        }
    }

    public void callbackJs(WebView webView, String callbackId, String result) {
        // Always reports code 200; failures go through sendConfirmResult with success false.
        sendResult(webView, callbackId, CODE_OK, result);
    }

    /**
     * Answers a confirm dialog: result is "1" for the positive button and "0" for the negative
     * one. Nothing is sent once the activity that showed the dialog is finishing.
     */
    public void sendConfirmResult(Activity activity, String callbackId, String result, boolean success, WebView webView) {
        // A null activity skips the check, so the result is always sent.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        sendResult(webView, callbackId, success ? CODE_OK : CODE_FAILED, result);
    }

    /**
     * Runs a "javascript:" url in the page, on the main thread.
     */
    public void loadJavaScript(String script, WebView webView) {
        if (webView == null) {
            return;
        }
        // WebView methods must run on the main thread; from any other thread the load is queued on
        // the view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            webView.post(new JsLoadTask(webView, script));
        }
    }

    private void sendResult(WebView webView, String callbackId, int code, String result) {
        // Only callback names matching CALLBACK_NAME are run: "app.onDone" passes, while "cb();x"
        // or an empty id sends nothing.
        if (TextUtils.isEmpty(callbackId) || !callbackId.matches(CALLBACK_NAME)) {
            return;
        }
        // For callbackId "done", code 200 and result "ok" this loads
        // javascript:void((function(){done(200,"ok")})()). The void keeps the callback's return
        // value from replacing the page.
        loadJavaScript("javascript:void((function(){" + callbackId + "(" + code + "," + toJsValue(result) + ")})())", webView);
    }

    private static String toJsValue(String result) {
        // An empty or null result is sent as an empty object.
        if (TextUtils.isEmpty(result)) {
            return "{}";
        }
        String value = result.trim();
        // Text that starts with a brace or bracket after trimming is passed as script as it stands
        // (" [1,2] " becomes [1,2]). Anything else becomes a quoted, escaped JSON string ("ok"
        // becomes "ok" in quotes).
        return value.startsWith("{") || value.startsWith("[") ? value : JSONObject.quote(result);
    }
}
