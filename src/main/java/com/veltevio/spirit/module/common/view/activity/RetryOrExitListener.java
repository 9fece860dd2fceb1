/*
 * Dialog callback with a single action. When installReady is set it leaves through exitToHome;
 * otherwise it dismisses the dialog and finishes the activity. The negative action does nothing.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class RetryOrExitListener implements DialogCallback
{
    final UpdateDialogActivity activity;
    final boolean installReady;

    RetryOrExitListener(UpdateDialogActivity activity, boolean installReady)
    {
        this.activity = activity;
        this.installReady = installReady;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context)
    {
        // This path returns before dismiss, so the dialog is not dismissed here.
        if (installReady)
        {
            activity.exitToHome();
            return;
        }

        // 关闭对话框并结束页面
        dialog.dismiss();
        // Dismissing first closes the dialog window before its activity finishes.
        activity.finish();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context)
    {

    }
}
