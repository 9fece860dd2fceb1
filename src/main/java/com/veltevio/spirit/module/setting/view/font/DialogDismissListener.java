package com.veltevio.spirit.module.setting.view.font;

import android.app.Dialog;
import android.view.View;

/** Dismisses the download-result dialog when user taps the confirm button. */
class DialogDismissListener implements View.OnClickListener {
    final FontDownloadDialog owner;
    final Dialog dialog;

    DialogDismissListener(FontDownloadDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The button is only visible once a result is shown, so this closes the dialog after the
        // download ends.
        this.dialog.dismiss();
    }
}
