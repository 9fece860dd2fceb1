/*
 * Runnable that only calls showLoading, leaving PullView.locked and the footer's click listener as
 * they are.
 */
package com.veltevio.spirit.widget.list;

/**
 * Only the footer's look changes to loading; the load-more state stays as it is.
 */
class ShowFooterLoadingTask implements Runnable {
    final PullView pullView;

    ShowFooterLoadingTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.showLoading();
    }
}
