/*
 * Applies one download progress event on the UI thread. It turns the counts into a percentage for
 * the bar and the tip text. When the count reaches the total, it records the saved file, marks the
 * install as pending, swaps the download area for an install button and starts installation.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.view.View;
import android.widget.TextView;

import com.veltevio.config.AppConfig;
import com.spirit.app.R;
import com.garrofen.utils.FileRecordUtils;
import com.garrofen.utils.InstallUtils;
import com.garrofen.utils.TextFormat;

import java.io.File;

class ProgressUpdater implements Runnable
{
    final DownloadProgressListener listener;
    final int current;
    final int total;

    ProgressUpdater(DownloadProgressListener listener, int current, int total)
    {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run()
    {
        // Float division keeps the fraction, e.g. current 512 of total 2048 gives 0.25 * 100 = 25;
        // the cast then truncates rather than rounds.
        int progress = (int) ((current * 1.0f / total) * 100.0f);
        // 这里更新进度条
        listener.thread.progressBar.setProgress(progress);
        listener.thread.tipsView.setText(TextFormat.format("%s", listener.thread.parent.activity.getString(R.string.update_progress, progress) + "%"));

        // Completion is detected only by exact equality of current and total, so the finishing
        // steps run for each event where they match.
        if (current == total)
        {
            // 下载完成
            FileRecordUtils.save(listener.thread.parent.activity.savePath, AppConfig.minVersion);

            // With pending set, the next positive click in UpdateDialogCallback installs the saved
            // file instead of downloading again.
            listener.thread.parent.activity.pending = true;

            listener.thread.dialog.findViewById(R.id.common_dialog_download_layout).setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's layout space while hiding the cancel
            // option on forced updates.
            listener.thread.dialog.findViewById(R.id.common_dialog_btn_neg).setVisibility(listener.thread.parent.activity.forceUpdate ? View.INVISIBLE : View.VISIBLE);
            listener.thread.dialog.findViewById(R.id.common_dialog_btn_pos).setVisibility(View.VISIBLE);
            ((TextView) listener.thread.dialog.findViewById(R.id.common_dialog_btn_pos)).setText(R.string.update_install_btn_str);


            // Installation starts at once; the relabelled positive button, together with pending,
            // allows the install to be launched again.
            InstallUtils.installApk(listener.thread.parent.activity, new File(listener.thread.parent.activity.savePath));
        }
    }
}
