/*
 * Receives download progress on the downloader's thread and posts each event to the main looper,
 * where ProgressUpdateTask updates the dialog.
 */
package com.veltevio.spirit.module.setting.view.font;

import android.os.Handler;
import android.os.Looper;

import com.garrofen.utils.g.NetEventListener;

/** Posts font-download progress to the main thread. */
class DownloadProgressRelay implements NetEventListener {
    final FontDownloadThread thread;

    DownloadProgressRelay(FontDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void onEvent(int totalSize, int downloadedSize, Object... params) {
        // A new Handler is made for each event. Only the two sizes are copied into the task; the
        // extra params are ignored.
        new Handler(Looper.getMainLooper()).post(new ProgressUpdateTask(this, totalSize, downloadedSize));
    }
}
