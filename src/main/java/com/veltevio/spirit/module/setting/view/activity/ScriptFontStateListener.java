/*
 * Retry hook for ScriptFontActivity's state layout. A click on the no-network or request-failed
 * state shows loading and calls loadData with 0. Unlike the root tool list retry, a click on the
 * no-data state does nothing here.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class ScriptFontStateListener implements StateChangeListener {
    final ScriptFontActivity scriptFontActivity;

    ScriptFontStateListener(ScriptFontActivity incomingActivity) {
        this.scriptFontActivity = incomingActivity;
    }

    @Override
    public void onStateChanged(final LayoutState layoutState) {
        switch (layoutState) {
            case CLICK_NO_NET:
            case CLICK_REQUEST_FAILED: {
                if (this.scriptFontActivity.mStateLayout != null) {
                    this.scriptFontActivity.mStateLayout.showLoading();
                }
                this.scriptFontActivity.loadData(0);
                break;
            }
        }
    }
}
