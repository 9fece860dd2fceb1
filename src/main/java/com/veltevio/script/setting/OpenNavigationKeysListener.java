/*
 * Click handler for the open-navigation-keys row; it calls setSoftNavigationKeys with true, which
 * writes "null" back to the navigation policy setting.
 */
package com.veltevio.script.setting;

import android.view.View;

class OpenNavigationKeysListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    OpenNavigationKeysListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        owner.setSoftNavigationKeys(true);
    }
}
