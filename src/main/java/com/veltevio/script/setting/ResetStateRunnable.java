/*
 * Callback handed to showFloatPermissionDialog; it arms pendingClick and clears the shared
 * usbSafeEnabled flag, so the next onSettingClick takes the float-permission result path.
 */
package com.veltevio.script.setting;

class ResetStateRunnable implements Runnable {
    final ScriptSetting2View owner;

    ResetStateRunnable(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void run() {
        owner.pendingClick = true;
        ScriptSetting2View.usbSafeEnabled = false;
    }
}
