/*
 * Download listener for CommonViewHolder. On success it wraps the returned path in a File and
 * passes it to AppUtils.installApk with the application context; progress and failure do nothing.
 */
package com.veltevio.spirit.module.common.view.holder;

import com.veltevio.basic_lib.support.AppUtils;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.download.DownloadListener;

import java.io.File;

class DownloadCallback implements DownloadListener {
    final CommonViewHolder holder;

    DownloadCallback(CommonViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onSuccess(String s) {
        File file = new File(s);
        AppUtils.installApk(AppContext.getContext(), file);
    }

    @Override
    public void onFailed() {

    }
}
