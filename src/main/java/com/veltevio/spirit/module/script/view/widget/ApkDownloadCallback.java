/*
 * Download listener that RecommendTaskView.downloadApk hands to the system downloader; only
 * success is acted on, while progress and failure callbacks do nothing.
 */
package com.veltevio.spirit.module.script.view.widget;

import com.veltevio.basic_lib.support.AppUtils;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.download.DownloadListener;

import java.io.File;

class ApkDownloadCallback implements DownloadListener {
    final RecommendTaskView view;

    ApkDownloadCallback(RecommendTaskView view) {
        super();
        this.view = view;
    }

    @Override
    public void onSuccess(String filePath) {
        // The installer is started from the path the downloader reports, using the application
        // context instead of the view's.
        AppUtils.installApk(AppContext.getContext(), new File(filePath));
    }

    @Override
    public void onProgress(int state, int progress) {
    }

    @Override
    public void onFailed() {

    }
}
