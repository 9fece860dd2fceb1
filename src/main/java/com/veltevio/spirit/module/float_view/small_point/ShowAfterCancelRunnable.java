/*
 * Shows the root again after a cancelled retract and queues the delayed idle hide through
 * scheduleIdleHide.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.view.View;

class ShowAfterCancelRunnable implements Runnable {
    final HideAnimatorListener listener;

    ShowAfterCancelRunnable(HideAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.owner.rootView.setVisibility(View.VISIBLE);
        this.listener.owner.scheduleIdleHide();
    }
}
