/*
 * Footer built from a layout with a progress bar and a text view. Each show method sets the bar's
 * visibility and the text. The task Runnables and the listeners call these methods as load-more
 * moves between states.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;

/**
 * The row at the end of a PullView's list: empty while idle, and otherwise loading, failed (tap
 * to retry) or nothing more.
 */
public class FooterView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_pull_view_footer, this);
        progressBar = (ProgressBar) findViewById(R.id.widget_pull_view_footer_progress);
        textView = (TextView) findViewById(R.id.widget_pull_view_footer_text);
        // Fills the width it is given and wraps its height, so it spans the row its container
        // provides.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts idle, so a new footer shows nothing until a load begins.
        finishLoading();
    }

    public void showLoading() {
        show(true, R.string.widget_pull_view_footer_loading);
    }

    /** Back to idle: nothing shown. */
    public void finishLoading() {
        progressBar.setVisibility(View.GONE);
        textView.setText("");
    }

    public void showError() {
        show(false, R.string.widget_pull_view_footer_error);
    }

    public void showNoMore() {
        show(false, R.string.widget_pull_view_footer_no_more);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * The progress bar is visible only while loading. textRes is a string resource id, so setText
     * looks up the string.
     */
    private void show(boolean loading, int textRes) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(textRes);
    }
}
