/*
 * Chrome client for SimpleWebViewActivity. It passes page titles and load progress to the
 * activity, and swaps the WebView for a full-screen custom view and back again. It shares
 * mFullScreenView with the activity, whose onKeyDown calls onHideCustomView when back is pressed.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garrofen.utils.log.Logger;
import com.garrofen.widget.BaseWebChromeClient;

class WebChromeHandler extends BaseWebChromeClient {
    private WebChromeClient.CustomViewCallback customViewCallback;
    final SimpleWebViewActivity activity;

    WebChromeHandler(SimpleWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.debug("SimpleWebViewActivity", "onReceivedTitle title = " + title + " " + System.currentTimeMillis());
        activity.syncTitle();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.debug("SimpleWebViewActivity", "onProgressChanged-----newProgress=" + newProgress);
        if (activity.progressBar != null) {
            // At 100 the bar is hidden, and nothing here makes it visible again.
            if (newProgress >= 100) {
                activity.progressBar.setVisibility(View.GONE);
            } else {
                activity.progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request while one is active only ends the current custom view; the new
        // view is not displayed.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.mFullScreenView = view;
            activity.mFullScreenView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The custom view takes the WebView's place in the same parent; onHideCustomView
            // reverses this swap and the switch to landscape.
            ViewGroup parent = (ViewGroup) activity.webView.getParent();
            parent.removeView(activity.webView);
            parent.addView(view);
            customViewCallback = callback;
        }
    }

    @Override
    public void onHideCustomView() {
        // Always ends in portrait, whatever the orientation was before full screen, and notifies
        // the saved callback only once.
        if (activity.mFullScreenView != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup v = (ViewGroup) activity.mFullScreenView.getParent();
            v.removeView(activity.mFullScreenView);
            v.addView(activity.webView);
            activity.mFullScreenView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Returns an empty frame that fills its parent, to use as the video loading view.
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(params);
        return frame;
    }
}
