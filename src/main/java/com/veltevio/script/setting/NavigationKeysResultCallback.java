/*
 * Receives the result of the navigation-key shell command run by setSoftNavigationKeys and only
 * logs it, so nothing on screen changes whether the command succeeded or failed.
 */
package com.veltevio.script.setting;

import com.garrofen.utils.h.ResultCallback;
import com.garrofen.utils.h.ShellResult;
import com.garrofen.utils.log.Logger;

class NavigationKeysResultCallback implements ResultCallback {
    final ScriptSetting2View owner;

    NavigationKeysResultCallback(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onResult(ShellResult shellResult) {
        Logger.log("ScriptSetting2View", "setSoftNavigationKeys result="+shellResult.toString());
    }
}
