package com.veltevio.spirit.widget;

import android.view.View;

import com.host.app.R;

class NoDataStateRunnable implements Runnable {
    final StateLayout layout;

    NoDataStateRunnable(StateLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.state = LayoutState.CLICK_NO_DATA;
        if (layout.stateClickListener != null) {
            layout.stateClickListener.onStateChanged(LayoutState.STATE_CHANGE);
        }
        if (layout.iconView != null) {
            layout.iconView.setVisibility(View.VISIBLE);
            // A zero id means none is configured, so the built-in icon is used. defaultWording
            // supplies the image, and noDataWording supplies the text in the same way.
            if (layout.defaultWording != 0) {
                layout.iconView.setImageResource(layout.defaultWording);
            } else {
                layout.iconView.setImageResource(R.drawable.common_icon_no_data);
            }
        }
        if (layout.textView != null) {
            layout.textView.setVisibility(View.VISIBLE);
            if (layout.noDataWording != 0) {
                layout.textView.setText(layout.noDataWording);
            } else {
                layout.textView.setText(R.string.state_no_data);
            }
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
