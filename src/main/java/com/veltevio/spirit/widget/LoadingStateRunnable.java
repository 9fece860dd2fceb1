package com.veltevio.spirit.widget;

import android.view.View;

class LoadingStateRunnable implements Runnable {
    final StateLayout layout;

    LoadingStateRunnable(StateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // state is set before notifying because the listener only receives STATE_CHANGE and must
        // read layout.state. Loading hides the content container.
        layout.state = LayoutState.CLICK_LOADING;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.contentContainer != null) {
            layout.contentContainer.setVisibility(View.GONE);
        }
        if (layout.loadingView != null) {
            layout.loadingView.setVisibility(View.VISIBLE);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
