/*
 * Posted by AdInfoCallback after a failed banner request; it asks the splash activity to show the
 * retry dialog.
 */
package com.veltevio.spirit.module.script.view.activity;

class RequestRetryRunnable implements Runnable
{
    final AdInfoCallback infoCallback;

    RequestRetryRunnable(AdInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    public void run() {
        this.infoCallback.task.activity.showRetryDialog();
    }
}
