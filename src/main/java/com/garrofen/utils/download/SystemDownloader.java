/*
 * Singleton wrapper around the platform DownloadManager. downloadFile enqueues one request that
 * writes to a file named from the URL's MD5, then starts a DownloadProgressThread that polls the
 * download and reports to the listener. The DownloadManager is fetched once from the application
 * context and shared with that thread through a package-private field.
 */
package com.garrofen.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.Md5Util;
import com.garrofen.utils.ToastUtils;

import java.io.File;

/**
 * 使用系统的DownloadManager
 */
public class SystemDownloader {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile SystemDownloader instance;
    DownloadManager downloadManager;

    public static SystemDownloader getInstance() {
        if (instance == null) {
            synchronized (SystemDownloader.class) {
                if (instance == null)
                    instance = new SystemDownloader();
            }
        }
        return instance;
    }

    private SystemDownloader() {
        downloadManager = (DownloadManager) AppContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }


    /**
     * 下载文件
     *
     * @param downLoadUrl 下载地址
     * @param rootPath    保存文件的folder
     * @param title       下载通知的标题
     * @param description 下载界面显示的描述
     * @param mimeType    类型 apk: application/vnd.android.package-archive
     * @param errorString 下载失败或者异常时给出的提示
     * @param listener    下载回调
     */
    public void downloadFile(final String downLoadUrl, String rootPath, String title, String description, String mimeType, String errorString, DownloadListener listener) {
        Log.i("SystemDownloadManager", "downloadFile " + downLoadUrl);
        //开始下载
        try {
            String url = downLoadUrl;
            // The same URL always maps to the same name, and the extension is .apk whatever
            // mimeType is.
            String fileName = Md5Util.md5(url) + ".apk";
            File file = new File(rootPath, fileName);
            if (file.exists()) {
                // Removes a file left by an earlier download of the same URL before the new one
                // writes there.
                file.delete();
            }
            //下载
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Straight to the file: Android 10 and later refuse a public dir that is not a standard one.
            request.setDestinationUri(Uri.fromFile(file));
            request.setTitle(title);
            request.setDescription(description);
            request.setMimeType(mimeType);
            //在通知栏中显示
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            long downloadId = downloadManager.enqueue(request);

            // A zero id is treated as failure; it and any exception above only show errorString as
            // a toast, with no listener callback.
            if (downloadId == 0)
                throw new Exception("download id == 0L || receiver == null");
            else {
                new DownloadProgressThread(this, downloadId, listener, file).start();
            }

        } catch (Exception e) {
            ToastUtils.showTextGlobal(errorString);
            e.printStackTrace();
        }
    }
}
