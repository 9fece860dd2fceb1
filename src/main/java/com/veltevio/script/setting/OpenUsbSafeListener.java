/*
 * Click handler for the USB safe-setting row; it asks BaseRomChecker to open the system USB
 * safe-setting screen with the application context and leaves the owner untouched.
 */
package com.veltevio.script.setting;

import android.view.View;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.device.BaseRomChecker;

class OpenUsbSafeListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    OpenUsbSafeListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    // 跳转到usb安全设置
    @Override
    public void onClick(View v) {
        BaseRomChecker.openUsbSafeSetting(AppContext.getContext());
    }
}
