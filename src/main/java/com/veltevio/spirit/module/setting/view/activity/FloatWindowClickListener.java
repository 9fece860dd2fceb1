/*
 * Click handler that uses the activity flag and two stored preferences to decide whether to fire
 * the callback of the row at index 1 of activity.items.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

import com.garrofen.utils.prefs.PrefsUtils;

class FloatWindowClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FloatWindowClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With isStopScriptByVolume on, the row fires only when both preferences read false, and a
        // missing preference counts as false. With it off, the row fires only when the
        // show-by-volume preference is true.
        if (activity.isStopScriptByVolume) {
            if (!PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false) && !PrefsUtils.getBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", false)) {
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
