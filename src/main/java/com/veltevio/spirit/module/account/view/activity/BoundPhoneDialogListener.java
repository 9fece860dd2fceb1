/*
 * Dialog callback for the phone-already-bound notice that handleError posts. Either button only
 * closes the dialog, which leaves the user on the current screen.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;

class BoundPhoneDialogListener implements DialogCallback {

    final AccountErrorActivity activity;

    BoundPhoneDialogListener(AccountErrorActivity accountErrorActivity) {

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
