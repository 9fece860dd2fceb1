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
        // read layout.mState. Loading hides the content container.
        layout.mState = LayoutState.CLICK_LOADING;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.mContentContainer != null) {
            layout.mContentContainer.setVisibility(View.GONE);
        }
        if (layout.mLoadingView != null) {
            layout.mLoadingView.setVisibility(View.VISIBLE);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
