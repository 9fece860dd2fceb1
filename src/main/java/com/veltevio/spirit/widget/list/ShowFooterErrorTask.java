/*
 * Runnable that switches the footer to its error text and gives it PullView.clickListener, so a
 * tap on the footer can retry the load.
 */
package com.veltevio.spirit.widget.list;

/**
 * The footer shows that loading more failed, and a tap on it retries (PullView.clickListener).
 */
class ShowFooterErrorTask implements Runnable {
    final PullView pullView;

    ShowFooterErrorTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.showError();
        pullView.footer.setOnClickListener(pullView.clickListener);
    }
}
