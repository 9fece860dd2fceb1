/*
 * Handles the two buttons of the session-expired dialog that TaskReportManager opens. Confirm
 * starts a login whose LoginCallback may resend the held report, and cancel discards that held
 * report. Both buttons close the dialog and, when the context is an Activity, finish it.
 */
package com.veltevio.spirit.module.task.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.veltevio.user.model.UserManager;

class ExpireDialogListener implements DialogCallback {
    final TaskReportManager manager;

    ExpireDialogListener(TaskReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        UserManager.getInstance().startLogin(context, new LoginCallback(this));

        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        this.manager.clearPending();
        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
