/*
 * Click handler that uses the activity's isShowFloatByVolume flag and two stored preferences to
 * choose which of rows 0 and 2 of activity.items to fire.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

import com.garrofen.utils.prefs.PrefsUtils;

class StopSpiritClickListener implements View.OnClickListener {
    final SettingActivity activity;

    StopSpiritClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the flag on, row 0 fires only when the stop-by-volume preference is false, and a
        // missing value reads as true. With the flag off, row 0 fires when that preference is
        // true, and row 2 fires when the always-show preference is true.
        if (activity.isShowFloatByVolume) {
            if (PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true)) {
                return;
            }
            activity.items.get(0).triggerCallback();
            return;
        }
        if (PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true)) {
            activity.items.get(0).triggerCallback();
        }
        if (PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false)) {
            activity.items.get(2).triggerCallback();
        }
    }
}
