/*
 * Connects StateLayout taps to EmptyNoNetActivity. Only the CLICK_NO_NET state starts a new
 * script-info load, and loadScriptInfo ignores the tap while a load is running.
 */
package com.veltevio.spirit.module.common.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class NoNetListener implements StateChangeListener {
    final EmptyNoNetActivity activity;

    NoNetListener(EmptyNoNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LayoutState state) {
        if (state == LayoutState.CLICK_NO_NET) {
            activity.loadScriptInfo();
        }
    }
}
