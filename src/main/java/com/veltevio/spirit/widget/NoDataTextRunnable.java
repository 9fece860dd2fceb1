package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

/**
 * Same as the no-data state but with caller-given text. The icon is always the default one and
 * defaultWording is not consulted.
 */
class NoDataTextRunnable implements Runnable {
    final StateLayout layout;
    final int textRes;

    NoDataTextRunnable(StateLayout layout, int textRes) {
        this.layout = layout;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        layout.state = LayoutState.CLICK_NO_DATA;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.iconView != null) {
            layout.iconView.setVisibility(View.VISIBLE);
            layout.iconView.setImageResource(R.drawable.common_icon_no_data);
        }
        if (layout.textView != null) {
            layout.textView.setVisibility(View.VISIBLE);
            // There is no zero fallback here, so textRes has to be an existing string resource.
            layout.textView.setText(textRes);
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
