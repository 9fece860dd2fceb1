/*
 * Main-thread task holding one progress event. run passes its sizes through the relay and the
 * relay's thread to the dialog's updateProgress.
 */
package com.veltevio.spirit.module.setting.view.font;

class ProgressUpdateTask implements Runnable {
    final DownloadProgressRelay relay;
    final int totalSize;
    final int downloadedSize;

    ProgressUpdateTask(DownloadProgressRelay relay, int totalSize, int downloadedSize) {
        this.relay = relay;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
    }

    @Override
    public void run() {
        this.relay.thread.owner.updateProgress(this.totalSize, this.downloadedSize);
    }
}
