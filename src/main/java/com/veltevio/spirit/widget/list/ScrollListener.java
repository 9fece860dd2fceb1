/*
 * PullableView reports x and oldX as 0, and y and oldY as its vertical offsets.
 */
package com.veltevio.spirit.widget.list;

/**
 * Scroll report of a PullableView or scroll view: the new and the old scroll position.
 */
public interface ScrollListener {
    void onScrollChanged(int x, int y, int oldX, int oldY);
}
