/*
 * Hook a settings row calls with its right-side image view.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.view.View;

public interface SettingItemCallback {
    void onItemClick(View view);
}
