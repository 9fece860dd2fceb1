/*
 * Confirm action for the Oppo guide dialog. It opens the Oppo main page for the given activity,
 * and DelegatingClickListener calls it with a null view.
 */
package com.veltevio.script.floatpermission;

import android.app.Activity;
import android.view.View;

import com.garrofen.utils.device.OppoRom;

final class OppoGuideClickListener implements View.OnClickListener {

    final Activity activity;

    OppoGuideClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OppoRom.openMainPage(activity);
    }
}
