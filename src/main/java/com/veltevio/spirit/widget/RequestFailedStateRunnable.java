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
        layout.state = LayoutState.CLICK_REQUEST_FAILED;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        // Uses the no-network icon and text, and leaves icon and text visibility as they were,
        // unlike the no-net state.
        if (layout.iconView != null) {
            layout.iconView.setImageResource(R.drawable.common_icon_no_net);
        }
        if (layout.textView != null) {
            layout.textView.setText(R.string.state_no_net);
        }
        if (layout.contentContainer != null) {
            layout.contentContainer.setVisibility(View.VISIBLE);
        }
        if (layout.loadingView != null) {
            layout.loadingView.setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
