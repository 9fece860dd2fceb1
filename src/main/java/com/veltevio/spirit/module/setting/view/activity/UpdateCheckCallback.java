/*
 * Receives the update-check result from AppUpdateManager.checkForUpdate. It closes the loading
 * dialog opened in SettingActivity.checkUpdate, then passes the success flag and the result to
 * onUpdateResult.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.common.ResultCallback;

class UpdateCheckCallback implements ResultCallback {
    final SettingActivity settingActivity;

    UpdateCheckCallback(SettingActivity incomingActivity) {
        this.settingActivity = incomingActivity;
    }

    @Override
    public void onResult(final boolean b, final RequestResult requestResult) {
        this.settingActivity.dismissLoadingDialog();
        this.settingActivity.onUpdateResult(b, requestResult);
    }
}
