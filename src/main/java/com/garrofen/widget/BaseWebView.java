/*
 * Configures a WebView at construction for the app's pages and decides which links leave the page.
 * Subclasses supply the product id and version that are appended to the user agent. interceptUrl
 * is meant to be asked for each navigation; it starts another app only when the scheme is not a
 * web one and some activity can take it.
 */
package com.garrofen.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garrofen.utils.log.Logger;

/**
 * The app's in-app browser view: script and DOM storage on, and the product id and version added
 * to the user agent so pages know which app shows them. Links with a scheme a browser does not
 * load (weixin://, alipays://, tel:, ...) are handed to the app that handles them; when no app
 * does, the page loads them itself and gets the load error.
 */
public abstract class BaseWebView extends WebView {
    private static final String TAG = "BaseWebView";

    public BaseWebView(Context context) {
        super(context);
        // init runs from the constructor and calls the abstract getters before subclass fields are
        // initialized, so the overrides must not depend on the subclass's own instance fields.
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected abstract int getProductId();

    protected abstract String getProductVersion();

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // For example, id 3 and version "1.2" give "<default agent> ProductId/3
        // ProductVersion/1.2".
        settings.setUserAgentString(settings.getUserAgentString()
                + " ProductId/" + getProductId() + " ProductVersion/" + getProductVersion());
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }

    /**
     * Does nothing when there is no history to go back to.
     */
    public void goBackPage() {
        if (canGoBack()) {
            goBack();
        }
    }

    /**
     * Returns true when the url was opened by another app, so the page must not load it.
     */
    public boolean interceptUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A missing scheme (a relative link) and the web schemes listed here stay in the page, so
        // the WebView loads them as usual.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("data")
                || scheme.equalsIgnoreCase("javascript") || scheme.equalsIgnoreCase("file")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed activity handles the link; the method
        // then answers false and leaves the link to the page.
        if (getContext().getPackageManager().resolveActivity(intent, 0) == null) {
            Logger.debug(TAG, "no app for " + url);
            return false;
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
        return true;
    }
}
