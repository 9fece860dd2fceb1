/*
 * Runnable that sets or clears the footer's click listener when it runs, so the change can be
 * queued rather than made inline.
 */
package com.veltevio.spirit.widget.list;

import android.view.View;

/**
 * Sets what a tap on the footer does; null makes the tap do nothing.
 */
class SetFooterClickTask implements Runnable {
    final PullView pullView;
    final View.OnClickListener clickListener;

    SetFooterClickTask(PullView pullView, View.OnClickListener clickListener) {
        this.pullView = pullView;
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        pullView.footer.setOnClickListener(clickListener);
    }
}
