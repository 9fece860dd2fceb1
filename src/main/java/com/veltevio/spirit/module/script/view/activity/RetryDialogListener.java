/*
 * Buttons of the retry dialog shown after a failed banner request. Both buttons close the dialog
 * first; retry then posts a ViewRefreshRunnable to the splash handler, while cancel leaves through
 * jumpToMain().
 */
package com.veltevio.spirit.module.script.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class RetryDialogListener implements DialogCallback
{
    final RetryDialogRunnable dialogOwner;

    RetryDialogListener(RetryDialogRunnable dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    public void onPositiveClick(Dialog dialog, Context context) {
        dialog.dismiss();
        this.dialogOwner.activity.handler.post(new ViewRefreshRunnable(this));
    }

    public void onNegativeClick(Dialog dialog, Context context) {
        dialog.dismiss();
        this.dialogOwner.activity.jumpToMain();
    }
}
