/*
 * Main-thread step that ends footer loading and clears loading, so load-more can trigger again.
 */
package com.veltevio.spirit.widget.list;

class FinishLoadTask implements Runnable {
    final PullView pullView;

    FinishLoadTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.finishLoading();
        pullView.loading = false;
    }
}
