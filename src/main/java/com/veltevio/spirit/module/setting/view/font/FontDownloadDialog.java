/*
 * Shows a non-cancelable download dialog for one font and runs the download on a
 * FontDownloadThread. The constructor builds the dialog first, so every view field is set before
 * the thread can report. It then picks the local target file, which may be a partial file from an
 * earlier attempt. The thread reports through onDownloadSuccess, onDownloadFailed and, via
 * DownloadProgressRelay, updateProgress. Each of these reaches the views through a task posted to
 * the main looper, because Android views may only be touched on the main thread.
 */
package com.veltevio.spirit.module.setting.view.font;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.protocol.data.FontInfo;
import com.veltevio.spirit.config.CachePaths;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.fileops.FileUtil;

import java.io.File;

public class FontDownloadDialog {
    ProgressBar progressBar;
    TextView progressText;
    View downloadLayout;
    TextView contentText;
    TextView confirmButton;
    FontInfo fontInfo;
    File fontFile;
    private Context context;

    public FontDownloadDialog(Context context, FontInfo fontInfo) {
        this.context = context;
        this.fontInfo = fontInfo;
        // showDialog must run before startDownload, because the worker's posted tasks read
        // progressBar, progressText and the other view fields.
        showDialog();
        startDownload();
    }

    private void showDialog() {
        Dialog dialog = new AlertDialog.Builder(this.context).create();
        dialog.show();
        // The dialog cannot be cancelled or closed by an outside touch, so the confirm button is
        // the only way to close it, and that button stays hidden until a result arrives.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The child lookups below depend on the common_dialog layout being set first.
        dialog.setContentView(R.layout.common_dialog);
        dialog.findViewById(R.id.common_dialog_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.common_dialog_btn_neg).setVisibility(View.GONE);
        this.downloadLayout = dialog.findViewById(R.id.common_dialog_download_layout);
        this.downloadLayout.setVisibility(View.VISIBLE);
        this.contentText = (TextView) dialog.findViewById(R.id.common_dialog_content);
        this.contentText.setVisibility(View.GONE);
        this.confirmButton = (TextView) dialog.findViewById(R.id.common_dialog_btn_pos);
        this.confirmButton.setVisibility(View.GONE);
        this.progressBar = (ProgressBar) dialog.findViewById(R.id.common_dialog_download_progress_bar);
        this.progressText = (TextView) dialog.findViewById(R.id.common_dialog_download_progress);
        this.confirmButton.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    private void startDownload() {
        // fontFile is assigned before the thread starts, because the thread reads its path and
        // length right away.
        this.fontFile = findLocalFontFile();
        new FontDownloadThread(this).start();
    }

    final void onDownloadSuccess() {
        new Handler(Looper.getMainLooper()).post(new DownloadSuccessTask(this));
    }

    final void onDownloadFailed(Exception e) {
        new Handler(Looper.getMainLooper()).post(new DownloadFailureTask(this, e));
    }

    final void updateProgress(int totalSize, int downloadSize) {
        // The percentage is downloaded divided by total, times 100, truncated. For example, 512 of
        // 2048 gives 25 and the label "25%".
        this.progressBar.setProgress((int) ((((double) downloadSize) * 1.0d) / (((double) totalSize) * 1.0d) * 100.0d));
        this.progressText.setText(((int) ((((double) downloadSize) * 1.0d) / (((double) totalSize) * 1.0d) * 100.0d)) + "%");
    }

    /**
     * Looks for a partial download named "id.md5"; a file of the same id with another md5 is deleted.
     */
    private File findLocalFontFile() {
        // listFiles returns null when the directory is missing or unreadable, and that case goes
        // straight to a fresh file name.
        File[] fileList = new File(CachePaths.ocrDataDir).listFiles();
        boolean needNewFile = fileList == null;
        int i = 0;
        while (true) {
            if (needNewFile) {
                return new File(CachePaths.ocrDataDir + "/" + this.fontInfo.getId() + "." + this.fontInfo.getMd5());
            }
            // Once every entry has been checked without a match, the loop falls back to a fresh
            // "id.md5" file.
            if (i >= fileList.length) {
                needNewFile = true;
                continue;
            }
            try {
                // A name with no dot, or with a non-numeric first part, throws here, and the catch
                // skips that entry.
                String[] fileNameArray = fileList[i].getName().split("\\.");
                // Entries whose second part is traineddata are skipped. For example, for id 7 with
                // md5 abc, "7.abc" is reused, while "7.old" is deleted and a new "7.abc" path is
                // returned.
                if (Integer.parseInt(fileNameArray[0]) == this.fontInfo.getId() && !fileNameArray[1].equals("traineddata")) {
                    if (fileNameArray[1].equals(this.fontInfo.getMd5())) {
                        // A partial file with the current md5 is kept, so its existing length is
                        // what FontDownloadThread passes to the downloader.
                        return new File(fileList[i].getPath());
                    }
                    FileUtil.deleteFile(fileList[i].getPath());
                    return new File(CachePaths.ocrDataDir + "/" + this.fontInfo.getId() + "." + this.fontInfo.getMd5());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
    }
}
