/*
 * Runnable that shows the loading footer and clears PullView.locked, undoing a lock set by
 * ShowNoMoreTask. The footer's click listener is left untouched.
 */
package com.veltevio.spirit.widget.list;

/**
 * After a first page: the footer shows that more is loading as the list reaches it, and load-more
 * is on again (a page that ends the list calls showNoMore after this).
 */
class ShowLoadingTask implements Runnable {
    final PullView pullView;

    ShowLoadingTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.showLoading();
        pullView.locked = false;
    }
}
