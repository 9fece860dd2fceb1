/*
 * Title-bar back handler for the set-password screen. It calls superOnBackPressed, which skips the
 * override that swallows back, so the default back action runs.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class SetPasswordBackListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordBackListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.superOnBackPressed();
    }
}
