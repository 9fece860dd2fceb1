/*
 * Handles the login prompt's buttons. Positive dismisses and starts login, with
 * LoginPromptResultCallback reacting to the outcome; negative only dismisses.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.user.model.UserManager;

final class LoginPromptCallback implements DialogCallback {
    @Override
    public void onPositiveClick(Dialog dialog, Context context) {
        dialog.dismiss();
        UserManager.getInstance().startLogin(context, new LoginPromptResultCallback(this, context));
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {
        dialog.dismiss();
    }
}
