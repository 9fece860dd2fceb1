/*
 * Returns a StateLayout to the settled CLICK_NONE state. After notifying the listener, it hides
 * the content container, makes the loading view visible again and hides the whole layout.
 */
package com.veltevio.spirit.widget;

import android.view.View;

class NoneStateRunnable implements Runnable {
    final StateLayout layout;
    NoneStateRunnable(StateLayout layout) {
        this.layout = layout;
    }
    @Override
    public void run() {
        layout.mState = LayoutState.CLICK_NONE;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.mContentContainer != null) {
            layout.mContentContainer.setVisibility(View.GONE);
        }
        if (layout.mLoadingView != null) {
            layout.mLoadingView.setVisibility(View.VISIBLE);
        }
        layout.setVisibility(View.GONE);
    }
}
