/*
 * Title-bar back handler for the GP registration screen. It reports event 1704 and then runs the
 * activity's own onBackPressed, so any override there still applies.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import com.veltevio.spirit.util.datareport.DataReportEngine;

class GpRegisterBackListener implements View.OnClickListener {

    final GPRegisterActivity activity;

    GpRegisterBackListener(GPRegisterActivity gpRegisterActivity) {

        activity = gpRegisterActivity;
    }

    @Override
    public void onClick(View v) {
        DataReportEngine.getInstance().reportEvent(1704);
        activity.onBackPressed();
    }
}
