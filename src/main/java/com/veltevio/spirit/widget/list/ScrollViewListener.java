/*
 * Like ScrollListener, but it also passes the FMScrollView, so one listener can serve several
 * views.
 */
package com.veltevio.spirit.widget.list;

/**
 * Scroll report of an FMScrollView: the new and the old scroll position.
 */
public interface ScrollViewListener {
    void onScrollChanged(FMScrollView scrollView, int x, int y, int oldX, int oldY);
}
