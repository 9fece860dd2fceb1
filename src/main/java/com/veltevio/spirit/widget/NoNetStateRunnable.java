/*
 * Switches a StateLayout into its no-network state. It shows the no-network icon and string, shows
 * the content container, hides the loading view and makes the layout visible.
 */
package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

class NoNetStateRunnable implements Runnable {
    final StateLayout layout;

    NoNetStateRunnable(StateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // The listener receives only STATE_CHANGE, so mState must already hold CLICK_NO_NET when
        // the listener runs.
        layout.mState = LayoutState.CLICK_NO_NET;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.mIconView != null) {
            layout.mIconView.setVisibility(View.VISIBLE);
            layout.mIconView.setImageResource(R.drawable.common_icon_no_net);
        }
        if (layout.mTextView != null) {
            layout.mTextView.setVisibility(View.VISIBLE);
            layout.mTextView.setText(R.string.state_no_net);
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
