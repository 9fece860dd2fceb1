/*
 * SwipeRefreshLayout that looks at touch events before normal dispatch and reports vertical finger
 * movement to an optional SwipeRefreshCallback. Non-move events are forwarded with zero
 * coordinates. Move events become per-event deltas that drive onPullDown or onPullUp. Every event
 * still reaches the normal refresh handling through super.
 */
package com.veltevio.spirit.widget.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FMSwipeRefreshLayout extends SwipeRefreshLayout {

    public FMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMSwipeRefreshLayout(Context context) {
        super(context);
    }

    private SwipeRefreshCallback pullListener;

    /**
     * Returns this so calls can be chained.
     */
    public FMSwipeRefreshLayout setPullListener(SwipeRefreshCallback pullListener) {
        this.pullListener = pullListener;
        return this;
    }

    /**
     * Raw Y of the previous move event; 0 means no baseline yet.
     */
    private int lastY;

    private int deltaY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            if(pullListener != null) {
                pullListener.onTouchEvent(ev, 0, 0, 0, 0);
            }
        }

        boolean pullDown = false;
        boolean pullUp = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The first move after a reset only records the baseline, so no delta is reported;
                // after that, a baseline of 400 and a raw Y of 412 give onPullDown(12).
                if (lastY == 0) {
                    lastY = (int) ev.getRawY();
                    break;
                }
                deltaY = (int) (ev.getRawY() - lastY);
                pullDown = deltaY > 0;
                pullUp = deltaY < 0;
                lastY = (int) ev.getRawY();
                if (pullDown) {
                    if (pullListener != null) {
                        pullListener.onPullDown(deltaY);
                    }
                }
                if (pullUp) {
                    if (pullListener != null) {
                        pullListener.onPullUp(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the baseline keeps the next gesture from measuring against the last
                // position of this one.
                lastY = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
