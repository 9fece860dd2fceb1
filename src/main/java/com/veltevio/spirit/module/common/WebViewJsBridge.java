/*
 * Bridges JavaScript calls from a WebView page to app actions. getJsMethodNames supplies the
 * page-facing names, and the on* handlers carry out each request. The handlers read user and
 * device state from UserInfoManager and DeviceInfo, and open screens through ViewJumpManager and
 * Router. Results go back to the page either through callbackJs or by loading a javascript: URL
 * that calls the page's callback. The title listener and channel id are fixed at construction.
 */
package com.veltevio.spirit.module.common;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.protocol.message.HeadUserInfo;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.router.Router;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.UserInfo;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.AuthUtils;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;
import com.garrofen.widget.BaseWebViewJsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsBridge extends BaseWebViewJsBridge {
    /**
     * Receives the page's title JSON; when null, title requests are dropped.
     */
    private WebviewTitleListener titleListener;
    /**
     * Sent to the page as channelID by onQuery; null is sent as an empty string.
     */
    private String channelId;

    public WebViewJsBridge(WebviewTitleListener listener, String channelId) {
        this.titleListener = listener;
        this.channelId = channelId;
    }

    @Override
    protected String[] getJsMethodNames() {
        // Names of the JavaScript-facing methods handed to the base bridge.
        return new String[]{"query", "jumpToGiftList", "jumpToLogin", "jumpToVipWelfare",
                "showToast", "getAuthentication", "copyToClipboard", "setWebViewTitle","openWebView","showConfirm", "authorize", "logout","openRootToolList","jumpToTaskList"};
    }

    @Override
    protected void onOpenWebView(String url) {
        // Opens with an empty title, using the application context rather than an activity.
        ViewJumpManager.openWebView(AppContext.getContext(), "", url);
    }

    @Override
    protected void onOpenRootToolList() {
        Router.routeTo("root_tool_list").open(AppContext.getContext());
    }

    @Override
    protected void onShowConfirm(final String message, String callbackId, final WebView webView) {
        try {
            // message must be JSON with string fields title and content; if either is missing
            // getString throws, the catch below logs it, and no dialog appears.
            JSONObject root = new JSONObject(message);
            String title = root.getString("title");
            String content = root.getString("content");
            Activity activity = null;
            // The dialog needs a live Activity from the float view manager's reference; if the
            // reference or its target is gone, nothing is shown and no callback is sent from here.
            if (LocalFloatViewManager.getInstance().getActivityRef() != null && LocalFloatViewManager.getInstance().getActivityRef().get() != null) {
                activity = LocalFloatViewManager.getInstance().getActivityRef().get();
            }
            if (activity != null) {
                DialogOptions options = new DialogOptions();
                options.setCancelable(true);
                options.setTitle(title);
                options.setCanceledOnTouchOutside(false);
                options.setPositiveText(activity.getString(R.string.common_ok));
                options.setNegativeText(activity.getString(R.string.common_cancel));
                options.setMessage((CharSequence) content);
                LocalFloatViewManager.getInstance().getActivityRef().get();
                // The listener gets this bridge, the callback id and the WebView so the user's
                // choice can be reported back to the page.
                options.setCallback(new ConfirmDialogListener(this, activity, callbackId, webView));
                DialogHelper.postDialog(activity, options);
            }

        } catch (Exception e) {
            Logger.error("WebViewJSManager", e);
        }
    }

    @Override
    protected void onShowToast(String toast) {
        // Null or empty text is ignored.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showTextGlobal(toast);
        }
    }

    @Override
    protected void onSetWebViewTitle(final String json) {
        Logger.debug("WebViewJSManager_SimpleWebViewActivity", "setViewTitleFromWebview  " + System.currentTimeMillis());
        if (titleListener != null) {
            titleListener.notifyWebviewSetTitle(json);
        }
    }

    @Override
    protected void onGetAuthentication(WebView webView, String callbackId, String info) {
        final WebView wv = webView;
        final String cbkId = callbackId;
        // Answers the page's callback with the signed JSON from getAuthParams.
        callbackJs(wv, cbkId, getAuthParams());
    }

    @Override
    protected void onQuery(WebView webView, String callbackId) {
        final WebView wv = webView;
        final String cbkId = callbackId;
        // The callback name is placed into script source verbatim, so it must match CALLBACK_NAME;
        // otherwise the query is ignored and the page gets no answer.
        if (cbkId == null || !cbkId.matches(CALLBACK_NAME)) {
            return;
        }
        UserInfo info = UserInfoManager.getUserInfo();
        HeadUserInfo deviceInfo = DeviceInfo.buildHeadUserInfo();
        // Builds a javascript: URL that calls cbkId(200, {...}) with each field as a single-quoted
        // string. Numbers become strings by concatenation with "", so uin 12345 is written as
        // uin:'12345'. Only the nickname goes through escapeJs.
        String cmd = String.format(
                "javascript:void((function(){%s(%s,{login_Key:'%s',uuid:'%s',uin:'%s',productID:'%s',version:'%s',platformType:'%s',packageName:'%s',channelID:'%s',nick_name:'%s',vip_level:'%s',small_head_icon:{thumbnail_url:'%s'}})})())",
                cbkId,
                "200",
                info.getLoginKey(),
                deviceInfo.getUuid(),
                "" + info.getUin(),
                "" + deviceInfo.getProduct().getValue(),
                deviceInfo.getVersion(),
                "" + deviceInfo.getPlatformType().getNumber(),
                AppContext.getContext().getPackageName(),
                channelId == null ? "" : channelId,
                escapeJs(info.getNickName()),
                "" + info.getVipLevel(),
                info.getSmallHeadImgUrl()
        );
        loadJavaScript(cmd, wv);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Null passes through, and String.format then writes the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    protected String getAuthParams() {
        // Signed params built from the user's uin and login key
        String sign = AuthUtils.buildAuthParams("" + UserInfoManager.getUserInfo().getUin(),
                UserInfoManager.getUserInfo().getLoginKey(),
                DeviceInfo.imei,
                DeviceInfo.buildHeadUserInfo().getProduct().getValue(), DeviceInfo.channelName, false);
        // Wraps the signature as {"params": sign}. If put fails, the stack trace is printed and {}
        // is returned.
        JSONObject data = new JSONObject();
        try {
            data.put("params", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    protected void onJumpToLogin(String callbackId, final String info, final WebView webView) {
        // LoginFinishCallback keeps the WebView and the page's info string so the page can be told
        // when login finishes.
        UserManager.getInstance().startLogin(AppContext.getContext(),
                new LoginFinishCallback(this, webView, info)
        );
    }

    @Override
    protected void onLogout(String info, String callbackId, WebView webView) {
        // Logs out first, then echoes the page's info unchanged to its callback.
        UserInfoManager.logout();
        callbackJs(webView, callbackId, info);
    }

    @Override
    protected void onJumpToTaskList(String message) {
        try {
            JSONObject root = new JSONObject(message);
            // taskType must be an int field; a missing or non-numeric value throws JSONException,
            // which is printed and otherwise ignored.
            int taskType = root.getInt("taskType");
            Logger.debug("WebViewJSManager", "jsCallback_jumpToTaskList--taskType:" + taskType);
            // Only taskType 3 opens the task list; any other value is logged and nothing else
            // happens.
            switch (taskType) {
                case 3:
                    ViewJumpManager.jumpToTaskList();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
