/*
 * Handles the two buttons of a logout confirmation dialog. Both buttons close the dialog, and only
 * the positive one logs the user out and asks the script service to stop.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.script.model.ScriptService;
import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.veltevio.user.model.UserInfoManager;

/** Dialog callback for logout confirmation. */
class LogoutConfirmListener implements DialogCallback {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dlg, Context cxt) {
        // The dialog is closed before the logout and the stop request run.
        dlg.dismiss();
        UserInfoManager.logout();
        // The activity is the context for the stop request.
        ScriptService.requestDoStop(activity);
    }

    @Override
    public void onNegativeClick(Dialog dlg, Context cxt) {
        dlg.dismiss();
    }
}
