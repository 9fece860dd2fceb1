/*
 * Click handler for the detect-float-permission row; it calls showActivation, whose dialog
 * callback arms pendingClick for the next onSettingClick.
 */
package com.veltevio.script.setting;

import android.view.View;

class DetectFloatPermissionListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    DetectFloatPermissionListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        owner.showActivation();
    }
}
