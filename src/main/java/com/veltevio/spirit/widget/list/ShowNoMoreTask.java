/*
 * Runnable that removes the footer's tap handler, shows the no-more text and sets PullView.locked;
 * RefreshListener clears that flag on the next pull.
 */
package com.veltevio.spirit.widget.list;

/**
 * The footer shows there is nothing more, and load-more stays off until a refresh.
 */
class ShowNoMoreTask implements Runnable {
    final PullView pullView;

    ShowNoMoreTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.setOnClickListener(null);
        pullView.footer.showNoMore();
        pullView.locked = true;
    }
}
