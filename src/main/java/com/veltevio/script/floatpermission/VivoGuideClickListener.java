/*
 * Confirm action for the Vivo guide dialog. It opens the Vivo permission settings for the given
 * activity, and DelegatingClickListener calls it with a null view.
 */
package com.veltevio.script.floatpermission;

import android.app.Activity;
import android.view.View;

import com.garrofen.utils.device.VivoRom;

final class VivoGuideClickListener implements View.OnClickListener {

    final Activity activity;

    VivoGuideClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VivoRom.openPermissionSettings(activity);
    }
}
