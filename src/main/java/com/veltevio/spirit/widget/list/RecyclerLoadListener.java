/*
 * RecyclerView scroll listener that triggers load-more when scrolling stops with the last item
 * visible and the most recent scroll moving toward the end. It reads and sets PullView's loading,
 * locked and scrollOffset state directly, in the same way checkLoadMore does.
 */
package com.veltevio.spirit.widget.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class RecyclerLoadListener extends RecyclerView.OnScrollListener {
    final PullView pullView;

    RecyclerLoadListener(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int lastPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so both branches use the same
                // lookup; any other manager leaves -1.
                if (layoutManager instanceof GridLayoutManager) {
                    lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    final int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    int[] pos = new int[spanCount];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(pos);
                    // Only the first span's last visible position is compared.
                    lastPosition = pos[0];
                }
                // With 25 items, lastPosition must be 24. scrollOffset below 0 comes from
                // ScrollChangeForwarder and means the last scroll moved toward the end. With zero
                // items, -1 also matches.
                if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !pullView.loading && !pullView.locked && pullView.scrollOffset < 0) {
                    if (pullView.pullCallback != null) {
                        pullView.pullCallback.onLoadMore(pullView);
                    }
                    pullView.footer.showLoading();
                    pullView.loading = true;
                }
                break;
        }
    }
}
