/*
 * Runs the APK download off the main thread. Progress is reported through a
 * DownloadProgressListener, and the no-network dialog is shown if the download returns false.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrofen.utils.net.Downloader;

class DownloadThread extends Thread
{
    final UpdateDialogCallback parent;
    final ProgressBar progressBar;
    final TextView tipsView;
    final Dialog dialog;

    DownloadThread(UpdateDialogCallback parent, ProgressBar progressBar, TextView tipsView, Dialog dialog)
    {
        this.parent = parent;
        this.progressBar = progressBar;
        this.tipsView = tipsView;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // Blocks this worker thread until the download ends; the URL and save path are read from
        // the activity through the parent callback.
        boolean result = Downloader.download(parent.activity.apkUrl, parent.activity.savePath, new DownloadProgressListener(this));
        if (!result)
        {
            // Called directly on this worker thread rather than posted to the handler; forceUpdate
            // is passed along unchanged.
            parent.activity.showNoNetDialog(parent.activity.forceUpdate);
        }

    }
}
