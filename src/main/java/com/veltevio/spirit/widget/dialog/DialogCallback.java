/*
 * Receives the dialog and its context when a common-dialog button is clicked; dismissing the
 * dialog is up to the implementation.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public interface DialogCallback {
    void onPositiveClick(Dialog dialog, Context context);
    void onNegativeClick(Dialog dialog, Context context);
}
