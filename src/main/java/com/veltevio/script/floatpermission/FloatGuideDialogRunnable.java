/*
 * Builds a global floating dialog asking the user to confirm that the float permission is on. Its
 * button relaunches the app through FloatGuideOkClickListener. It runs on the main handler 400 ms
 * after recheckFloatPermission posts it.
 */
package com.veltevio.script.floatpermission;

import android.content.Context;

import com.zalroren.StringRes;
import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;

final class FloatGuideDialogRunnable implements Runnable {

    final Context context;

    FloatGuideDialogRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = context.getString(StringRes.script_tips);
        dialogConfig.showTitle = true;
        dialogConfig.message = context.getString(StringRes.script_check_float_permission_open);
        dialogConfig.positiveText = "";
        dialogConfig.negativeText = context.getString(StringRes.script_ok);
        dialogConfig.negativeListener = null;
        dialogConfig.showCancelButton = true;
        dialogConfig.showMessage = true;
        // The listener reads the context back through this runnable, so it holds a reference to
        // the runnable while the dialog is shown.
        dialogConfig.positiveListener = new FloatGuideOkClickListener(this);
        dialogConfig.showMessage = true;
        // This dialog uses the global manager, while the other two dialogs in this package use the
        // local one. All three share dialog id 100001.
        GlobalFloatViewManager.getInstance().addDialog(100001, dialogConfig);
    }
}
