/*
 * Handles the two buttons of the first-start hint that MainPresenter.startScript queues. Both
 * buttons set the first-start preference to false, so startScript stops queuing the hint. Only the
 * positive button reports an event and asks for the overlay permission.
 */
package com.veltevio.spirit.module.script.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.veltevio.script.floatpermission.FloatPermissionHelper;
import com.veltevio.spirit.util.DialogQueue;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.garrofen.utils.prefs.PrefsUtils;

class FirstStartDialogListener implements DialogCallback {

    final MainPresenter presenter;
    final DialogQueue dialogHelper;

    FirstStartDialogListener(MainPresenter presenter, DialogQueue dialogQueue) {
        this.presenter = presenter;
        this.dialogHelper = dialogQueue;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        DataReportEngine.getInstance().reportEvent(1009);
        PrefsUtils.putBoolean("IS_FIRST_START_FLOAT_VIEW_SERVICE", false);
        // The cast requires presenter.view.getContext() to be an Activity, or it throws.
        FloatPermissionHelper.requestFloatPermission((Activity) presenter.view.getContext());

        // Clears the DialogQueue that startScript filled and passed in, and does so before the
        // dialog is dismissed.
        dialogHelper.clear();

        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        // Only the preference is reset here, and the queue is left as it is.
        PrefsUtils.putBoolean("IS_FIRST_START_FLOAT_VIEW_SERVICE", false);

        dialog.dismiss();
    }
}
