/*
 * Click handler for the close-navigation-keys row; it calls setSoftNavigationKeys with false,
 * which writes the "*" value or opens the help page.
 */
package com.veltevio.script.setting;

import android.view.View;

class CloseNavigationKeysListener implements View.OnClickListener {
    final ScriptSetting2View owner;

    CloseNavigationKeysListener(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void onClick(View v) {
        owner.setSoftNavigationKeys(false);
    }
}
