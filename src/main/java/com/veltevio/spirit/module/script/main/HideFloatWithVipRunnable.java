/*
 * startScript queues this when use state is 1 but valid time is not positive. It runs the same
 * login check with false.
 */
package com.veltevio.spirit.module.script.main;

import com.veltevio.spirit.module.common.ViewJumpManager;

class HideFloatWithVipRunnable implements Runnable {

    final MainPresenter presenter;

    HideFloatWithVipRunnable(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ViewJumpManager.checkLoginThenRun(presenter.view.getContext(), false);
    }
}
