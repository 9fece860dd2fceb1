/*
 * Button callbacks for a MainActivity dialog: the positive button opens the FAQ address from
 * ServerUrls in a web view with an empty title.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.config.ServerUrls;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.widget.dialog.DialogCallback;

class ExitDialogListener implements DialogCallback {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPositiveClick(Dialog dialog, Context context) {
        ViewJumpManager.openWebView(this.activity, "", ServerUrls.faqUrl);
    }

    /**
     * The negative button only closes the dialog; a null dialog is skipped.
     */
    public void onNegativeClick(Dialog dialog, Context context) {
        if(dialog != null) {
            dialog.dismiss();
        }

    }
}
