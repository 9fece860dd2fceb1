/*
 * Passes a tap on the state layout's no-network view to SimpleWebViewActivity.loadPage, which
 * reloads currentUrl; other states are ignored.
 */
package com.veltevio.spirit.module.common.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class WebNoNetListener implements StateChangeListener {
    final SimpleWebViewActivity activity;

    WebNoNetListener(SimpleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LayoutState state) {
        if (state == LayoutState.CLICK_NO_NET) {
            activity.loadPage();
        }
    }
}
