/*
 * Queued for use state 1 with a positive valid time. It runs MainPresenter.startFloatService.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatFreeRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatFreeRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
