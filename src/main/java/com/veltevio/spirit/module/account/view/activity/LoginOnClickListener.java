/*
 * Click handler that toggles the login screen's popup. The clicked view itself is ignored.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class LoginOnClickListener implements View.OnClickListener {

    final LoginBaseActivity activity;

    LoginOnClickListener(LoginBaseActivity loginBaseActivity) {
        this.activity = loginBaseActivity;
    }

    @Override
    public void onClick(View donotcare) {
        activity.togglePopup();
    }
}
