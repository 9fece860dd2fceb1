/*
 * Click handler for the open-float-permission row; it does the same as AppSettingsClickListener
 * and requests the float-view permission for the activity taken from the owner's weak reference.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.view.View;

import com.veltevio.script.floatpermission.FloatPermissionHelper;

class OpenFloatPermissionListener implements View.OnClickListener {

    final ScriptSetting2View owner;

    OpenFloatPermissionListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    // 这里设置app悬浮窗权限
    @Override
    public void onClick(View v) {
        FloatPermissionHelper.requestFloatPermission((Activity)owner.activityRef.get());
    }
}
