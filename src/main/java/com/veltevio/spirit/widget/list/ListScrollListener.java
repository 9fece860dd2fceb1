/*
 * List scroll listener that, once scrolling stops, asks PullView to check for load-more when the
 * list is near its end.
 */
package com.veltevio.spirit.widget.list;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final PullView pullView;

    ListScrollListener(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 停留
                if (view.getLastVisiblePosition() >= view.getCount() - 3) {
                    pullView.checkLoadMore();
                }
                break;
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
