/*
 * Click handler that uses the activity's isAlwaysShowFloat flag and two stored preferences to
 * decide whether to fire the callbacks of rows 0 and 1 of activity.items.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

import com.garrofen.utils.prefs.PrefsUtils;

class ShowFloatWindowClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ShowFloatWindowClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the flag on, row 0 fires when the stop-by-volume preference is false (a missing
        // value reads as true, so it does not fire), and row 1 then fires if the show-by-volume
        // preference is true. With the flag off, only the row-1 check applies.
        if (activity.isAlwaysShowFloat) {
            if (!PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true)) {
                activity.items.get(0).triggerCallback();
            }
            if (PrefsUtils.getBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", false)) {
                activity.items.get(1).triggerCallback();
                return;
            }
            return;
        }
        if (PrefsUtils.getBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", false)) {
            activity.items.get(1).triggerCallback();
        }
    }
}
