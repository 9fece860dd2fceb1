/*
 * Shows the no-data state with a text resource chosen by the caller and always the default no-data
 * icon. The state is stored before the listener hears STATE_CHANGE. Each view step is skipped when
 * that view is null, and the layout itself ends up visible.
 */
package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

class NoDataTextRunnable implements Runnable {
    final StateLayout layout;
    final int textRes;

    NoDataTextRunnable(StateLayout layout, int textRes) {
        this.layout = layout;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        layout.mState = LayoutState.CLICK_NO_DATA;
        if (layout.mStateClickListener != null) {
            layout.mStateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.mIconView != null) {
            layout.mIconView.setVisibility(View.VISIBLE);
            layout.mIconView.setImageResource(R.drawable.common_icon_no_data);
        }
        if (layout.mTextView != null) {
            layout.mTextView.setVisibility(View.VISIBLE);
            // textRes is passed straight to setText; there is no 0 check here and no fallback to a
            // default string.
            layout.mTextView.setText(textRes);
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
