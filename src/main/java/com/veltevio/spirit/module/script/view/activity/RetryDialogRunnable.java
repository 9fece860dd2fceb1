/*
 * Builds the retry dialog from string resources: title, failure message, retry and cancel labels.
 * The cancel label is non-empty, so the negative button stays visible, and RetryDialogListener
 * handles both buttons.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.app.resources.R;

class RetryDialogRunnable implements Runnable
{
    final SplashActivity activity;

    RetryDialogRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.showConfirmDialog(this.activity.getResources().getString(R.string.tips), this.activity.getResources().getString(R.string.connect_request_failed), this.activity.getResources().getString(R.string.connect_request_retry), this.activity.getResources().getString(R.string.cancel), new RetryDialogListener(this));
    }
}
