/*
 * Queued when the script is valid and has duration left. It runs MainPresenter.startFloatService.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatAfterTrialRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatAfterTrialRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
