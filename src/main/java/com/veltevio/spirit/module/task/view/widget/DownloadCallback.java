/*
 * Download listener created by TaskButton.startDownload; when the file has downloaded, its path is
 * wrapped in a File and handed to AppUtils.installApk, while progress and failure trigger nothing.
 */
package com.veltevio.spirit.module.task.view.widget;

import com.veltevio.basic_lib.support.AppUtils;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.download.DownloadListener;

import java.io.File;

/**
 * 下载回调
 */
class DownloadCallback implements DownloadListener {
    final TaskButton button;

    DownloadCallback(TaskButton button) {
        this.button = button;
    }

    @Override
    public void onSuccess(String filePath) {
        AppUtils.installApk(AppContext.getContext(), new File(filePath));
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onFailed() {

    }
}
