/*
 * Handles the confirm button of the float guide dialog: it logs the click, switches on the
 * usbSafeEnabled flag and brings the app back to the front by relaunching its own package.
 */
package com.veltevio.script.floatpermission;

import android.view.View;

import com.veltevio.script.setting.ScriptSetting2View;
import com.garrofen.utils.AppProcessUtils;
import com.garrofen.utils.log.Logger;

class FloatGuideOkClickListener implements View.OnClickListener {

    final FloatGuideDialogRunnable owner;

    FloatGuideOkClickListener(FloatGuideDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Logger.log("CheckFloatPermission", "\u60ac\u6d6e\u7a97\u5df2\u7ecf\u5f00\u542f");
        ScriptSetting2View.usbSafeEnabled = true;
        AppProcessUtils.launchApp(owner.context.getPackageName(), owner.context);
    }
}
