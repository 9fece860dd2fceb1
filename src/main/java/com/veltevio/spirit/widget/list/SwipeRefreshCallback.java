/*
 * Adds gesture hooks to PullCallback. An implementer must provide all five methods, including
 * those it ignores.
 */
package com.veltevio.spirit.widget.list;

import android.view.MotionEvent;

/**
 * A PullCallback that also hears the gestures: each drag step up or down, and the touch and scroll
 * events (event null for a scroll report).
 */
public interface SwipeRefreshCallback extends PullCallback {
    void onPullDown(int deltaY);

    void onPullUp(int deltaY);

    void onTouchEvent(MotionEvent event, int x, int y, int oldX, int oldY);
}
