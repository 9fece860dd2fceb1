/*
 * Hosts common dialogs requested without an activity. onCreate posts the options stored by
 * setPendingDialog as a dialog on itself, or finishes at once if none are pending. current points
 * at the live instance from onCreate until finish.
 */
package com.veltevio.spirit.widget.dialog;

import android.os.Bundle;
import android.view.KeyEvent;

import com.veltevio.spirit.module.BaseLoadingActivity;

/**
 * 专用于通用弹窗的Activity
 */
public class GPDialogActivity extends BaseLoadingActivity {
    public static GPDialogActivity current;
    private static DialogOptions pendingDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        current = this;
        if (pendingDialog != null) {
            DialogHelper.postDialog(this, pendingDialog);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        current = null;
    }

    public static void setPendingDialog(DialogOptions options) {
        pendingDialog = options;
    }

    /**
     * Returning true consumes every key event, Back included, so keys cannot close the activity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }
}
