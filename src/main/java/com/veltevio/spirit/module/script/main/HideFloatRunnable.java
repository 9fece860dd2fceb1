package com.veltevio.spirit.module.script.main;

import com.veltevio.spirit.module.common.ViewJumpManager;

/**
 * Queued step that runs the login check with false, the same call getMoreTime makes.
 */
class HideFloatRunnable implements Runnable {

    final MainPresenter presenter;

    HideFloatRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ViewJumpManager.checkLoginThenRun(presenter.view.getContext(), false);
    }
}
