/*
 * Shows one web page in an activity, using the URL and optional title passed in the launching
 * intent. initPage checks the URL, binds views, attaches the page client, chrome client and a
 * JavaScript bridge to the web view, then loads the page. The title bar shows the intent title, a
 * title pushed through notifyWebviewSetTitle, or, through syncTitle, the page's own title when
 * none was pushed. Back handling closes a fullscreen custom view first, then steps back through
 * web history, and only then leaves the activity.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.common.WebViewJsBridge;
import com.veltevio.spirit.module.common.WebviewTitleListener;
import com.veltevio.spirit.widget.ExWebView;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.fileops.KeyboardUtils;
import com.garrofen.utils.log.Logger;

@SuppressLint("NewApi")
public class SimpleWebViewActivity extends BaseLoadingActivity implements WebviewTitleListener {
    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_TITLE = "webview_title";
    /**
     * Static and shared by every instance; each initPage call overwrites both with the latest
     * intent values, even when the URL then proves empty.
     */
    public static String mTmpUrl = "";
    public static String mTmpTitle = "";

    protected ExWebView webView;
    protected StateLayout stateLayout;
    protected TitleBar titleBar;
    protected Context context;
    protected String url = "";
    protected String currentUrl = "";
    protected String title;
    /**
     * Once notifyWebviewSetTitle sets this, syncTitle stops replacing the title with the page's
     * document title.
     */
    protected boolean titleSet = false;
    /**
     * While non-null, the back key in onKeyDown hides this custom view instead of navigating.
     */
    public View mFullScreenView;
    private RelativeLayout rootLayout;
    ProgressBar progressBar;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    boolean wxSupported = true;
    /**
     * Cleared by each loadPage call and by each step back through web history.
     */
    boolean webError = false;

    @Override
    public void notifyWebviewSetTitle(String title) {
        // The flag is set even for an empty title, so an empty pushed title still blocks
        // syncTitle's fallback while leaving the current text.
        titleSet = true;
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    public void notifyCloseQrCodeWebView(String s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    protected void initPage() {
        setContentView(R.layout.activity_webview);
        context = this;
        Intent intent = getIntent();
        // The return matters because finish does not stop this method, and every later step would
        // use views that were never bound.
        if (!intent.hasExtra(WEBVIEW_URL)) {
            finish();
            return;
        }

        url = intent.getStringExtra(WEBVIEW_URL);
        title = intent.getStringExtra(WEBVIEW_TITLE);
        mTmpUrl = url;
        mTmpTitle = title;
        // An extra that is present but null or empty also closes the page; mTmpUrl and mTmpTitle
        // have already been overwritten at this point.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }

        Logger.info("SimpleWebViewActivity", "mFirstUrl " + url);
        Logger.info("SimpleWebViewActivity", "mTitle " + title);
        Logger.info("SimpleWebViewActivity", "DeviceID " + DeviceInfo.channelName);

        // loadPage always loads currentUrl, so the first load uses the intent URL.
        currentUrl = url;

        // Order matters: views must be bound before clients can be attached to webView, and
        // clients must be attached before the first load starts.
        bindViews();
        setupWebClients();
        loadPage();

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.common_blue));
    }

    protected void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_webview_root);
        webView = (ExWebView) findViewById(R.id.activity_webview_ex_webview);
        titleBar = (TitleBar) findViewById(R.id.activity_webview_title_bar);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new WebBackClickListener(this));
        titleBar.setRightTextAndClick(R.string.common_close, new WebCloseClickListener(this));
        stateLayout = (StateLayout) findViewById(R.id.activity_webview_state_layout);
        stateLayout.setOnStateClickListener(new WebNoNetListener(this));
        progressBar = (ProgressBar) findViewById(R.id.activity_webview_progress_bar);
        // Matches the 0 to 100 progress range that WebChromeClient reports.
        progressBar.setMax(100);
    }

    @Override
    public void onBackPressed() {
        boolean isCanGoBack = webView.canGoBackPage();
        Logger.debug("SimpleWebViewActivity", "isCanGoBack " + isCanGoBack);
        if (isCanGoBack) {
            webView.goBackPage();
            // Going back in history clears any earlier load error flag.
            webError = false;
        } else {
            KeyboardUtils.hideSoftInput(this);
            super.onBackPressed();
        }
    }

    protected void syncTitle() {
        if (!titleSet) {
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                title = title.trim();
                if (title.length() == 1 && title.charAt(0) == '\u200e') {
                    Logger.debug("SimpleWebViewActivity", "not expandMenu empty title");
                } else {
                    titleBar.setTitle(title.trim());
                }
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    protected void setupWebClients() {
        // Any exception is printed and swallowed, so the activity keeps running even if a client
        // or the bridge failed to attach.
        try {
            webViewClient = new WebPageClient(this);
            webView.setWebViewClient(webViewClient);

            chromeClient = new WebChromeHandler(this);
            webView.setWebChromeClient(chromeClient);
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(webViewClient);

            WebViewJsBridge webViewJsBridge = new WebViewJsBridge(this, AppContext.getChannel(this));
            webViewJsBridge.attachTo(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPage() {
        webError = false;
        // The state layout is shown and reset before each load, clearing any earlier error or
        // no-network state.
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.resetState();
        webView.loadUrl(currentUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // All three conditions must hold; any other key, or back with no fullscreen view, goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && chromeClient != null && mFullScreenView != null) {
            chromeClient.onHideCustomView();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // The web view is detached from its parent before its children are removed and it
                // is destroyed; any failure is only logged.
                if (rootLayout != null) {
                    rootLayout.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            Logger.printException("SimpleWebViewActivity", e);
        }
    }
}
