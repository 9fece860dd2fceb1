/*
 * Background thread that polls the system DownloadManager every half second for one download id
 * and turns its status into DownloadListener calls. It stops after success, failure or a missing
 * row. It reads the DownloadManager held by the owning SystemDownloader, and every callback runs
 * on this thread, not the main thread.
 */
package com.garrofen.utils.download;

import android.app.DownloadManager;
import android.database.Cursor;

import com.garrofen.utils.log.Logger;

import java.io.File;

class DownloadProgressThread extends Thread {
    final long downloadId;
    final DownloadListener listener;
    final File targetFile;
    final SystemDownloader owner;

    DownloadProgressThread(SystemDownloader owner, long downloadId, DownloadListener listener, File targetFile) {
        this.owner = owner;
        this.downloadId = downloadId;
        this.listener = listener;
        this.targetFile = targetFile;
    }

    @Override
    public void run() {
        // 根据下载编号，查询下载进度
        DownloadManager.Query ccQuery = new DownloadManager.Query();
        ccQuery.setFilterById(downloadId);
        int downloadTotalSize = 0;
        // Starting at -1 against a total of 0 makes the loop condition true on the first pass.
        int downLoadSize = -1;
        int downStatus = 0;
        Cursor ccCursor;
        while (downLoadSize <= downloadTotalSize || downStatus != DownloadManager.STATUS_FAILED && downStatus != DownloadManager.STATUS_SUCCESSFUL) {
            try {
                ccCursor = owner.downloadManager.query(ccQuery);
                if(ccCursor.moveToFirst()){
                    downloadTotalSize = ccCursor.getInt(ccCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    downLoadSize = ccCursor.getInt(ccCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    downStatus = ccCursor.getInt(ccCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }else{
                    // A query with no row for this id is reported as a failure and ends polling.
                    ccCursor.close();
                    listener.onFailed();
                    break;
                }
                //回调进度
                if(downStatus == DownloadManager.STATUS_RUNNING){
                    listener.onProgress(downloadTotalSize, downLoadSize);
                }else if ( downStatus == DownloadManager.STATUS_SUCCESSFUL){
                    // The path passed is the destination file chosen by SystemDownloader.
                    listener.onSuccess(targetFile.getAbsolutePath());
                    break;
                }
                else if(downStatus == DownloadManager.STATUS_FAILED){
                    listener.onFailed();
                    break;
                }

                ccCursor.close();
                //间隔
                Thread.sleep(500);
            } catch (Exception e) {
                // A thrown exception skips the sleep, so the next query follows at once.
                e.printStackTrace();
                Logger.error("SystemDownloadManager", "" + e);
            }
        }
    }
}
