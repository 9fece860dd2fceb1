/*
 * Back-arrow handler for the login screen. It reports event 1600 and then delegates to
 * onBackPressed, so the activity's own back logic decides what happens.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import com.veltevio.spirit.util.datareport.DataReportEngine;

class LoginBackListener implements View.OnClickListener {

    final LoginBaseActivity activity;

    LoginBackListener(LoginBaseActivity loginBaseActivity) {
        this.activity = loginBaseActivity;
    }

    @Override
    public void onClick(View v) {
        DataReportEngine.getInstance().reportEvent(1600);
        activity.onBackPressed();
    }
}
