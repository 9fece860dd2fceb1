/*
 * Page client for SimpleWebViewActivity that updates its currentUrl, error flags, state layout and
 * title as pages finish loading or fail.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.spirit.app.R;
import com.garrofen.utils.log.Logger;

class WebPageClient extends WebViewClient {
    final SimpleWebViewActivity activity;

    WebPageClient(SimpleWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger.error("SimpleWebViewActivity", "webview onReceivedError failingUrl " + failingUrl);
        // Only failures on URLs starting with weixin are handled. The WebView is hidden behind a
        // state message, and webError stops onPageFinished from showing it again.
        if (failingUrl.startsWith("weixin")) {
            activity.wxSupported = false;
            activity.stateLayout.setVisibility(View.VISIBLE);
            activity.stateLayout.showState(R.string.webview_no_wx_tips);
            activity.webView.setVisibility(View.GONE);
            activity.webError = true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.debug("SimpleWebViewActivity", "onPageFinished url " + url + " " + System.currentTimeMillis());

        // This address is skipped, so currentUrl keeps the last real page for loadPage to reload.
        if (!url.equals("data:text/html,chromewebdata")) {
            activity.currentUrl = url;
        }

        if (!activity.webError) {
            activity.stateLayout.resetState();
            activity.webView.setVisibility(View.VISIBLE);
            activity.syncTitle();
        }

        // wxSupported is never set back to true here, so every page that finishes later gets this
        // fixed title.
        if (!activity.wxSupported) {
            activity.titleBar.setTitle("微信支付");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.debug("SimpleWebViewActivity", "shouldOverrideUrlLoading url " + url);
        // Clears titleSet on every navigation so the next page's title can show. The URL is
        // handled by the app only when ExWebView.interceptUrl returns true.
        activity.titleSet = false;
        return activity.webView.interceptUrl(url) ? true : super.shouldOverrideUrlLoading(webView, url);
    }
}
