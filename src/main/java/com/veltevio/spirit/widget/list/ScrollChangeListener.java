/*
 * Unlike ScrollListener, the last two arguments here are step sizes, not previous positions.
 */
package com.veltevio.spirit.widget.list;

/**
 * Scroll report of an FMRecyclerView: positions are 0, oldX and oldY carry the step (dx, dy).
 */
public interface ScrollChangeListener {
    void onScrollChanged(int x, int y, int oldX, int oldY);
}
