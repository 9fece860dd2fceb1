/*
 * Queued whenever data sync is enabled and the user is logged in. It runs
 * MainPresenter.startFloatService.
 */
package com.veltevio.spirit.module.script.main;

class StartFloatRunnable implements Runnable {

    final MainPresenter presenter;

    StartFloatRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFloatService();
    }
}
