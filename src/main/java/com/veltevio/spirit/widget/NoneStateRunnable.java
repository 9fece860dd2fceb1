package com.veltevio.spirit.widget;

import android.view.View;

class NoneStateRunnable implements Runnable {
    final StateLayout layout;
    NoneStateRunnable(StateLayout layout) {
        this.layout = layout;
    }
    @Override
    public void run() {
        layout.state = LayoutState.CLICK_NONE;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.contentContainer != null) {
            layout.contentContainer.setVisibility(View.GONE);
        }
        if (layout.loadingView != null) {
            layout.loadingView.setVisibility(View.VISIBLE);
        }
        // The whole layout is hidden while loadingView stays VISIBLE inside it. Every other state
        // sets that view again.
        layout.setVisibility(View.GONE);
    }
}
