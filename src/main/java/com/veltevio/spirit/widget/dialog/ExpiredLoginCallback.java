/*
 * Handles the session-expired dialog. It keeps the previous user name, the activity that showed
 * the dialog, and that activity's extras, so a later login can reopen the same screen.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.user.model.UserManager;

final class ExpiredLoginCallback implements DialogCallback {

    final String userName;
    final Activity activity;
    final Bundle bundle;

    ExpiredLoginCallback(String userName, Activity activity, Bundle bundle) {
        this.userName = userName;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        dialog.dismiss();
        // LoginResultCallback reads this object's fields once login reports a state.
        UserManager.getInstance().startLogin(context, new LoginResultCallback(this, context));

    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        dialog.dismiss();
        // Cancel leaves the expired screen and opens the main activity.
        ViewJumpManager.openMainActivity(context);
    }

}
