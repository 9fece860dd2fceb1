/*
 * Queued when a time-limited script has no duration left but a positive valid time. It restarts
 * the floating service.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatAfterExpiryRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatAfterExpiryRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
