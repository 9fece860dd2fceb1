/*
 * Tracks scroll direction for PullableView and FMScrollView children and checks load-more on
 * movement toward the end.
 */
package com.veltevio.spirit.widget.list;

/**
 * PullableView、ScrollView等滚动监听
 */
class ScrollChangeHandler implements ScrollListener {
    final PullView pullView;

    ScrollChangeHandler(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        final int mdy = oldy - y;
        if(pullView.swipePullCallback != null) {
            pullView.swipePullCallback.onTouchEvent(null, x, y, oldx, oldy);
        }
        // mdy is positive when scrolling toward the top. For example, oldy 300 and y 340 give -40,
        // which triggers a check if the last delta was negative or smaller than 40.
        if (mdy > 0 && (pullView.scrollDeltaY > 0 || Math.abs(pullView.scrollDeltaY) < Math.abs(mdy))) {
            pullView.scrollDeltaY = mdy;
        } else if (mdy < 0 && (pullView.scrollDeltaY < 0 || Math.abs(pullView.scrollDeltaY) < Math.abs(mdy))) {
                pullView.checkLoadMore();
                pullView.scrollDeltaY = mdy;
        }
    }
}
