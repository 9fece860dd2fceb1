/*
 * Runs when the swipe layout reports a pull. It clears PullView.locked and resets the footer
 * before calling onRefresh, so the refreshed list can load more pages again.
 */
package com.veltevio.spirit.widget.list;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull down starts the list over: load-more is allowed again, the footer goes back to idle, and
 * the callback refreshes. With no callback the spinner is closed at once.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PullView pullView;

    RefreshListener(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onRefresh() {
        pullView.locked = false;
        pullView.footer.finishLoading();
        if (pullView.pullCallback != null) {
            pullView.pullCallback.onRefresh(pullView);
        } else {
            // With no owner to end the refresh, the spinner would otherwise keep turning.
            pullView.refreshLayout.setRefreshing(false);
        }
    }
}
