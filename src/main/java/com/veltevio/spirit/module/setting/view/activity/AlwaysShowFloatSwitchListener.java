/*
 * Switch callback for a settings row. Each call inverts the activity's isStopScriptByVolume flag,
 * redraws the row's switch image from the new value and sends a report of the new state.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.veltevio.spirit.util.datareport.DataReportEngine;

class AlwaysShowFloatSwitchListener implements SettingItemCallback {
    final SettingActivity activity;

    AlwaysShowFloatSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        // Either branch inverts the flag and passes the new value to updateStopScriptSwitch. v
        // must be an ImageView, which holds when SettingItem passes its right image.
        if (activity.isStopScriptByVolume) {
            activity.isStopScriptByVolume = !activity.isStopScriptByVolume;
            activity.updateStopScriptSwitch((ImageView) v, activity.isStopScriptByVolume);
        } else {
            activity.isStopScriptByVolume = !activity.isStopScriptByVolume;
            activity.updateStopScriptSwitch((ImageView) v, activity.isStopScriptByVolume);
        }
        // The switch parameter is "1" when the flag is now on and "0" when it is off.
        DataReportEngine.getInstance().createBuilder().addParam("switch", activity.isStopScriptByVolume ? "1" : "0").send(1301);
    }
}
