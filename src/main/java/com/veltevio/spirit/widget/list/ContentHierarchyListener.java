/*
 * Watches a scroll view's content container and re-appends PullView's footer whenever another
 * child is added after it, so added content always sits above the footer.
 */
package com.veltevio.spirit.widget.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the footer the last child of a scroll view's content: a child added after it moves the
 * footer back to the end.
 */
class ContentHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final PullView pullView;
    final ViewGroup content;

    ContentHierarchyListener(PullView pullView, ViewGroup content) {
        this.pullView = pullView;
        this.content = content;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        int index = content.indexOfChild(pullView.footer);
        // Three cases are skipped: the footer's own add, a container that does not hold the
        // footer, and a footer that is already last. The remove and re-add fires this listener
        // again for the footer, and the first check ends that second call.
        if (child != pullView.footer && index >= 0 && index != content.getChildCount() - 1) {
            content.removeView(pullView.footer);
            content.addView(pullView.footer);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
