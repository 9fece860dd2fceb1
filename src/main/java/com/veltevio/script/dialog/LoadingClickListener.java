/*
 * On a click, removes its LoadingDialog from the manager; LoadingDialog attaches it to the blank
 * area only when dismissOnTap is set.
 */
package com.veltevio.script.dialog;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
    final LoadingDialog dialog;

    LoadingClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.removeFromManager();
    }
}
