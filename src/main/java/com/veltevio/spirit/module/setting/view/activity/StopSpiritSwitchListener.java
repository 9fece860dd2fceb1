/*
 * Switch callback that inverts the activity's isShowFloatByVolume flag, redraws the switch image
 * with the new value through updateShowFloatSwitch, and then sends a report.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.veltevio.spirit.util.datareport.DataReportEngine;

class StopSpiritSwitchListener implements SettingItemCallback {
    final SettingActivity activity;

    StopSpiritSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        // Both branches do the same inversion, so the result depends only on the previous value:
        // true becomes false and false becomes true. v must be an ImageView, which holds when
        // SettingItem supplies it.
        if (activity.isShowFloatByVolume) {
            activity.isShowFloatByVolume = !activity.isShowFloatByVolume;
            activity.updateShowFloatSwitch((ImageView) v, activity.isShowFloatByVolume);
        } else {
            activity.isShowFloatByVolume = !activity.isShowFloatByVolume;
            activity.updateShowFloatSwitch((ImageView) v, activity.isShowFloatByVolume);
        }
        DataReportEngine.getInstance().createBuilder().addParam("switch", activity.isStopScriptByVolume ? "1" : "0").send(1301);
    }
}
