/*
 * Inverts the activity's isAlwaysShowFloat flag and redraws the switch. It then sends the float
 * view service a show command if the flag became true, or a hide command if it became false.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.veltevio.router.Router;

/** Toggle that shows or hides the float window through the float view service. */
class FloatViewSwitchListener implements SettingItemCallback {
    final SettingActivity activity;

    FloatViewSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.isAlwaysShowFloat = !activity.isAlwaysShowFloat;
        // The cast needs v to be an ImageView, which holds when SettingItem passes the row's right
        // image.
        activity.updateAlwaysShowFloatSwitch((ImageView) v, activity.isAlwaysShowFloat);
        // The command follows the new flag value, so the service state matches the switch after
        // every toggle.
        if (activity.isAlwaysShowFloat) {
            Router.routeTo("float_view_service").putExtra("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_SHOW_FLOAT").navigate(activity);
        } else {
            Router.routeTo("float_view_service").putExtra("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_HIDE_FLOAT").navigate(activity);
        }
    }
}
