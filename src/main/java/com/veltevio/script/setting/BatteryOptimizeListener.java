/*
 * Click handler for the OK button of the dialog built in showOpenSettingsDialog; it opens a
 * device-specific background or battery settings screen chosen by ROM checks.
 */
package com.veltevio.script.setting;

import android.view.View;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.device.BaseRomChecker;
import com.garrofen.utils.device.OnePlusRom;
import com.garrofen.utils.device.VivoRom;
import com.veltevio.config.UrlConfig;

class BatteryOptimizeListener implements View.OnClickListener {

    final ScriptSetting2View owner;


    BatteryOptimizeListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and the first match wins, so any device that fails both earlier
        // checks lands in the background-optimize branch.
        if (BaseRomChecker.isMiui()) {//小米手机
            BaseRomChecker.openHiddenAppSetting(AppContext.getContext(), UrlConfig.helpDocUrl4);
        } else if (VivoRom.isVivo()) {//vivo手机
            VivoRom.openBatterySettings();
        } else {//一加手机
            OnePlusRom.openBackgroundOptimize(AppContext.getContext());
        }
    }
}
