package com.veltevio.spirit.widget.list;

/**
 * Puts the list in the loading-more state without asking the callback: the footer shows loading
 * and further load-more checks wait until finishLoading.
 */
class ShowLoadingTask implements Runnable {
    final PullView pullView;

    ShowLoadingTask(PullView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void run() {
        pullView.footer.showLoading();
        pullView.loading = true;
    }
}
