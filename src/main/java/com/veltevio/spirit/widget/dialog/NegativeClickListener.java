/*
 * Negative-button listener for the common dialog. It forwards the dialog and context to the
 * options' callback when one is set, then clears GPDialogActivity's pending options. Dismissal is
 * left to the callback.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final DialogOptions options;
    final Dialog dialog;
    final Context context;

    NegativeClickListener(DialogOptions options, Dialog dialog, Context context) {
        this.options = options;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (options.callback != null)
            options.callback.onNegativeClick(dialog, context);
        GPDialogActivity.setPendingDialog(null);
    }
}
