/*
 * Callbacks for one download: the saved file's path, failure, and byte progress.
 */
package com.garrofen.utils.download;

/**
 * 下载监听及回调
 */
public interface DownloadListener {
    //下载成功
    void onSuccess(String absolutePath);

    void onFailed();

    //下载进度
    void onProgress(int total, int progress);
}
