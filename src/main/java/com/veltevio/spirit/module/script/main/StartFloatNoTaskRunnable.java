/*
 * Queued for use state 0 when quota remains. It runs MainPresenter.startFloatService.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatNoTaskRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatNoTaskRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
