/*
 * Queued when the script is invalid but time-limited with a positive valid time. It restarts the
 * floating service.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatAfterLoginRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatAfterLoginRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
