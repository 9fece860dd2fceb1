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
        // Shows the no-network icon and text with content visible and loading hidden. Null child
        // views are skipped instead of failing.
        layout.state = LayoutState.CLICK_NO_NET;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.iconView != null) {
            layout.iconView.setVisibility(View.VISIBLE);
            layout.iconView.setImageResource(R.drawable.common_icon_no_net);
        }
        if (layout.textView != null) {
            layout.textView.setVisibility(View.VISIBLE);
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
