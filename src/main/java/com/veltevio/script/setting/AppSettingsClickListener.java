/*
 * Click handler for the confirm button of the float-permission prompt that onSettingClick shows;
 * it asks FloatPermissionHelper to request the float-view permission for the owner's activity.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.view.View;

import com.veltevio.script.floatpermission.FloatPermissionHelper;

/**
 * 提示框确认后去开启悬浮窗权限
 */
class AppSettingsClickListener implements View.OnClickListener {
    /**
     * The view whose weakly held activity is passed to the permission request.
     */
    final ScriptSetting2View owner;

    AppSettingsClickListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    // 这里设置app悬浮窗权限
    @Override
    public void onClick(View v) {
        FloatPermissionHelper.requestFloatPermission((Activity)owner.activityRef.get());
    }
}
