/*
 * Dialog callback for the phone-not-registered notice that handleError posts. Either button only
 * closes the dialog, so the user stays on the current screen.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class UnregisteredDialogListener implements DialogCallback {

    final AccountErrorActivity activity;

    UnregisteredDialogListener(AccountErrorActivity accountErrorActivity) {
        activity = accountErrorActivity;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        dialog.dismiss();
    }
}
