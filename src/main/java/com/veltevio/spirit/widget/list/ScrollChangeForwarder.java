/*
 * Turns FMRecyclerView scroll deltas into PullView.scrollOffset and passes them on to the swipe
 * callback.
 */
package com.veltevio.spirit.widget.list;

/**
 * recycler view滚动监听，主要用来处理loading
 */
class ScrollChangeForwarder implements ScrollChangeListener {
    final PullView pullView;

    ScrollChangeForwarder(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Receives dx, dy as oldx, oldy and 0 as y, so this stores -dy.
        pullView.scrollOffset = y - oldy;
        if(pullView.swipePullCallback != null) {
            pullView.swipePullCallback.onTouchEvent(null, 0, 0, oldx, oldy);
        }
    }
}
