/*
 * Positive-button listener for the common dialog. It calls the callback's onPositiveClick if one
 * exists and then clears the pending options, so a later launch of GPDialogActivity finishes
 * instead of reshowing them.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final DialogOptions options;
    final Dialog dialog;
    final Context context;

    PositiveClickListener(DialogOptions options, Dialog dialog, Context context) {
        this.options = options;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (options.callback != null)
            options.callback.onPositiveClick(dialog, context);
        GPDialogActivity.setPendingDialog(null);

    }
}
