/*
 * Passed to UserManager.startLogin by SettingActivity.openLogin. Each login state change is only
 * logged with its code under the SettingActivity tag.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.veltevio.user.model.LoginStateListener;
import com.garrofen.utils.log.Logger;

class LoginErrorListener implements LoginStateListener {
    final SettingActivity settingActivity;

    LoginErrorListener(SettingActivity incomingActivity) {
        this.settingActivity = incomingActivity;
    }

    @Override
    public void onStateChanged(final int n) {
        Logger.info("SettingActivity", "errCode = " + n);
    }

}
