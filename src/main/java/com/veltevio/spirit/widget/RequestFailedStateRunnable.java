/*
 * Puts a StateLayout into the request-failed state. It records CLICK_REQUEST_FAILED, notifies the
 * listener with STATE_CHANGE, and reuses the no-network drawable and string. It then shows the
 * content container, hides the loading view and makes the layout visible.
 */
package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

class RequestFailedStateRunnable implements Runnable {
    final StateLayout layout;

    RequestFailedStateRunnable(StateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.mState = LayoutState.CLICK_REQUEST_FAILED;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        // The icon and text views get new content, but their visibility is left as it was.
        if (layout.mIconView != null) {
            layout.mIconView.setImageResource(R.drawable.common_icon_no_net);
        }
        if (layout.mTextView != null) {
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
