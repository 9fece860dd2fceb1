/*
 * startScript queues this when a time-limited script has no duration left and no positive valid
 * time. It runs the login check with false.
 */
package com.veltevio.spirit.module.script.main;

import com.veltevio.spirit.module.common.ViewJumpManager;

class HideFloatAfterTrialRunnable implements Runnable {

    final MainPresenter presenter;

    HideFloatAfterTrialRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ViewJumpManager.checkLoginThenRun(presenter.view.getContext(), false);
    }
}
