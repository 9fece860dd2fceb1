/*
 * Click handler for a row's right image. It runs the row's click listener first and then, if one
 * is set, the row's callback with the same view.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

class SettingItemClickRelay implements View.OnClickListener {
    final SettingItem item;

    SettingItemClickRelay(SettingItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // SettingItem.bind attaches this relay only when rightClickListener is non-null.
        this.item.rightClickListener.onClick(v);
        if (this.item.callback != null) {
            this.item.callback.onItemClick(v);
        }
    }
}
