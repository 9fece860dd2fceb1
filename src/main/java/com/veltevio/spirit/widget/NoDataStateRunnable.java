/*
 * Switches a StateLayout into its no-data state. It records CLICK_NO_DATA, notifies the listener
 * with STATE_CHANGE, and shows the icon and text using custom or default resources. It then shows
 * the content container, hides the loading view and makes the layout visible.
 */
package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

class NoDataStateRunnable implements Runnable {
    final StateLayout layout;

    NoDataStateRunnable(StateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.mState = LayoutState.CLICK_NO_DATA;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.mIconView != null) {
            layout.mIconView.setVisibility(View.VISIBLE);
            // A value of 0 means no custom resource was set, so the built-in no-data drawable is
            // used. Otherwise mDefaultWording is passed to setImageResource as a drawable id.
            if (layout.mDefaultWording != 0) {
                layout.mIconView.setImageResource(layout.mDefaultWording);
            } else {
                layout.mIconView.setImageResource(R.drawable.common_icon_no_data);
            }
        }
        if (layout.mTextView != null) {
            layout.mTextView.setVisibility(View.VISIBLE);
            if (layout.mNoDataWording != 0) {
                layout.mTextView.setText(layout.mNoDataWording);
            } else {
                layout.mTextView.setText(R.string.state_no_data);
            }
        }
        if (layout.mContentContainer != null) {
            layout.mContentContainer.setVisibility(View.VISIBLE);
        }
        if (layout.mLoadingView != null) {
            layout.mLoadingView.setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
