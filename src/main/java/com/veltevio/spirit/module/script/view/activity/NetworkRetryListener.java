/*
 * State listener for MainActivity's state layout: only LayoutState.CLICK_NO_NET makes the
 * activity's presenter reload, and every other state is ignored.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class NetworkRetryListener implements StateChangeListener {
    final MainActivity activity;

    NetworkRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onStateChanged(LayoutState state) {
        if (state == LayoutState.CLICK_NO_NET) {
            activity.presenter.reload();
        }

    }
}
