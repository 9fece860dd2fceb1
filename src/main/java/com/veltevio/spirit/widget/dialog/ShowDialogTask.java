/*
 * Runnable queued by postDialog that builds and shows the common dialog for the stored context and
 * options when the main looper runs it.
 */
package com.veltevio.spirit.widget.dialog;

import android.content.Context;

final class ShowDialogTask implements Runnable {
    final Context context;
    final DialogOptions options;

    ShowDialogTask(Context context, DialogOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        DialogHelper.showCommonDialog(context, options);
    }
}
