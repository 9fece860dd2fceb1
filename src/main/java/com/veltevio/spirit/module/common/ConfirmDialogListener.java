/*
 * Sends the answer from a native confirm dialog, opened by WebViewJsBridge.onShowConfirm, back to
 * the page's JavaScript callback. Positive sends "1" and negative sends "0", both through
 * sendConfirmResult, and only then is the dialog dismissed.
 */
package com.veltevio.spirit.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class ConfirmDialogListener implements DialogCallback {
    final WebViewJsBridge owner;
    final Activity activity;
    final String callbackId;
    final WebView webView;

    ConfirmDialogListener(WebViewJsBridge owner, Activity activity, String callbackId, WebView webView) {
        this.owner = owner;
        this.activity = activity;
        this.callbackId = callbackId;
        this.webView = webView;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        owner.sendConfirmResult(activity, callbackId, "1", true, webView);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        owner.sendConfirmResult(activity, callbackId, "0", true, webView);
        dialog.dismiss();
    }
}
