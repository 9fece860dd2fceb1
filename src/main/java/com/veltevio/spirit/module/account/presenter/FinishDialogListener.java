/*
 * Dialog callback for the already-registered notice. Confirming dismisses the dialog and finishes
 * the presenter's activity without touching the countdown, while cancelling only closes the dialog
 * and keeps the user on the screen.
 */
package com.veltevio.spirit.module.account.presenter;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class FinishDialogListener implements DialogCallback
{
    final VerificationCodePresenter presenter;

    FinishDialogListener(final VerificationCodePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context content)
    {
        dialog.dismiss();
        presenter.activity.finish();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context content)
    {
        dialog.dismiss();
    }
}
