/*
 * Drives the update dialog's two buttons. The positive button either installs an APK that is
 * already downloaded (the activity's pending flag is set) or replaces the buttons with a progress
 * area and starts a DownloadThread. That thread posts progress back through the handler stored
 * here, so the handler must run on the UI thread for the view updates to be legal.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.spirit.app.R;
import com.garrofen.utils.InstallUtils;
import com.garrofen.utils.TextFormat;

import java.io.File;

class UpdateDialogCallback implements DialogCallback
{
    final UpdateDialogActivity activity;
    final Handler handler;

    UpdateDialogCallback(UpdateDialogActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onPositiveClick(Dialog d, Context context)
    {
        // ProgressUpdater sets pending once the download reaches its total, so this branch is
        // taken only after a completed download.
        if(activity.pending)
        {
            // 已下载，安装
            InstallUtils.installApk(activity, new File(activity.savePath));
        }
        else
        {
            // Hiding both buttons stops a second click from starting another download thread while
            // one is running.
            d.findViewById(R.id.common_dialog_btn_neg).setVisibility(View.GONE);
            d.findViewById(R.id.common_dialog_btn_pos).setVisibility(View.GONE);
            d.findViewById(R.id.common_dialog_download_progress).setVisibility(View.GONE);
            final ProgressBar progressBar = (ProgressBar) d.findViewById(R.id.common_dialog_download_progress_bar);
            final TextView tips = (TextView) d.findViewById(R.id.common_dialog_download_tips);
            // Shows 0% at once, before the first progress event arrives.
            tips.setText(TextFormat.format("%s", activity.getString(R.string.update_progress, 0) + "%"));
            d.findViewById(R.id.common_dialog_download_layout).setVisibility(View.VISIBLE);
            // The thread reaches the URL, the path and this handler through the callback passed as
            // its parent.
            new DownloadThread(this, progressBar, tips, d).start();
        }

    }

    @Override
    public void onNegativeClick(Dialog d, Context context)
    {
        // The negative button abandons the update by closing the dialog and the activity.
        d.dismiss();
        activity.finish();
    }
}
