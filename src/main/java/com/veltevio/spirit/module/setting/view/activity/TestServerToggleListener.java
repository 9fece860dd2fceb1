/*
 * Click handler that flips the global AppConfig.testMode flag, stores it under TEST_SERVER_CONFIG,
 * and then restarts the app through the activity.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

import com.veltevio.spirit.config.AppConfig;
import com.garrofen.utils.prefs.PrefsUtils;

/**
 * Toggles the test server flag and persists it.
 */
class TestServerToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    TestServerToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.testMode = !AppConfig.testMode;
        // The flag is stored before restartApp, so the saved value already matches the flag when
        // the restart begins.
        PrefsUtils.putBoolean("TEST_SERVER_CONFIG", AppConfig.testMode);
        activity.restartApp();
    }
}
