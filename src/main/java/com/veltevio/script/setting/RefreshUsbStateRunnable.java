/*
 * Sets the USB safe-setting row's action text and color from the shell connection state and the
 * owner's touched flag. It touches views, so postUsbUpdate runs it on the UI thread through
 * runOnUiThread. CheckConnectionRunnable queues it after each check or early exit.
 */
package com.veltevio.script.setting;

import android.app.Activity;

import com.zalroren.ColorRes;
import com.zalroren.StringRes;
import com.garrofen.utils.h.ShellConnectCenter;
import com.garrofen.utils.log.Logger;

class RefreshUsbStateRunnable implements Runnable {
    final ScriptSetting2View owner;

    RefreshUsbStateRunnable(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void run() {
        // Both values are read again by the branches below; the logs show what those branches will
        // see unless the state changes between calls.
        Logger.log("ScriptSetting2View","is connect "+ShellConnectCenter.getInstance().isConnected());
        Logger.log("ScriptSetting2View","connect mode "+ShellConnectCenter.getInstance().getConnectMode());
        // With no connection the row shows a red prompt to activate first. In connect mode 2 it
        // shows blue no-need text. Otherwise it reports whether the injected tap reached the view.
        if (!ShellConnectCenter.getInstance().isConnected()) {
            owner.usbSafeRow.setActionTextColor(((Activity)owner.activityRef.get()).getResources().getColor(ColorRes.script_common_red));
            owner.usbSafeRow.setActionText(true,((Activity)owner.activityRef.get()).getString(StringRes.setting_script_open_usb_safe_setting_active_first));
        } else if (ShellConnectCenter.getInstance().getConnectMode() == 2) {
            owner.usbSafeRow.setActionTextColor(((Activity)owner.activityRef.get()).getResources().getColor(ColorRes.script_common_blue));
            owner.usbSafeRow.setActionText(true,((Activity)owner.activityRef.get()).getString(StringRes.setting_script_open_usb_safe_rooted_no_need));
        } else {
            // A true touched flag gives blue with the open text and a false one gives red with the
            // close text, the same pairs onSettingClick uses for usbSafeEnabled.
            owner.usbSafeRow.setActionTextColor(owner.touched ?
                    ((Activity)owner.activityRef.get()).getResources().getColor(ColorRes.script_common_blue) :
                    ((Activity)owner.activityRef.get()).getResources().getColor(ColorRes.script_common_red));
            owner.usbSafeRow.setActionText(true, ((Activity)owner.activityRef.get()).getString(owner.touched ?
                    StringRes.setting_script_open_usb_safe_setting_open :
                    StringRes.setting_script_open_usb_safe_setting_close));
        }
    }
}
