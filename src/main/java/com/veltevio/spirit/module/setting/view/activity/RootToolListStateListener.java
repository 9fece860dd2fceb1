/*
 * Lets the user retry from RootToolListActivity's state layout. A click on the no-data,
 * request-failed or no-network state switches the layout to loading and calls loadData with 0.
 * Every other state is ignored.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class RootToolListStateListener implements StateChangeListener {
    final RootToolListActivity rootToolListActivity;

    RootToolListStateListener(RootToolListActivity incomingActivity) {
        this.rootToolListActivity = incomingActivity;
    }

    @Override
    public void onStateChanged(final LayoutState layoutState) {
        switch (layoutState) {
            case CLICK_NO_DATA:
            case CLICK_REQUEST_FAILED:
            case CLICK_NO_NET: {
                if (this.rootToolListActivity.mStateLayout != null) {
                    this.rootToolListActivity.mStateLayout.showLoading();
                }
                this.rootToolListActivity.loadData(0);
                break;
            }
        }
    }
}
