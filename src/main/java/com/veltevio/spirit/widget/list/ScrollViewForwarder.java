/*
 * Routes FMScrollView scroll changes into PullView's shared ScrollChangeHandler, dropping the
 * source view argument.
 */
package com.veltevio.spirit.widget.list;

class ScrollViewForwarder implements ScrollViewListener {
    final PullView pullView;

    ScrollViewForwarder(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onScrollChanged(FMScrollView scrollView, int x, int y, int oldx, int oldy) {
        pullView.scrollChangeHandler.onScrollChanged(x, y, oldx, oldy);
    }
}
