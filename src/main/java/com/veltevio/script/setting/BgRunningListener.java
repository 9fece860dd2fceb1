/*
 * Click handler for the keep-background-running row; it hands off to the owner's
 * showOpenSettingsDialog, which picks either a help page or a dialog.
 */
package com.veltevio.script.setting;

import android.view.View;

class BgRunningListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    BgRunningListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    // 这里设置白名单
    @Override
    public void onClick(View v) {
        owner.showOpenSettingsDialog();
    }
}
