/*
 * Worker that downloads the font to the dialog's target file, checks its MD5, and copies a
 * verified file to a .traineddata file in the OCR data directory. It then reports success or
 * failure back to the dialog. After a completed download, the partial file is deleted whether the
 * check passes or not. A failed download keeps the partial file, so the next attempt can find it.
 */
package com.veltevio.spirit.module.setting.view.font;

import com.veltevio.spirit.config.CachePaths;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.Md5Util;
import com.garrofen.utils.net.Downloader;

import java.io.File;
import java.io.IOException;

class FontDownloadThread extends Thread {
    final FontDownloadDialog owner;

    FontDownloadThread(FontDownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        // The file's current length is passed as an int, so a partial file found by
        // findLocalFontFile gives a non-zero starting size. Download failures come back as a
        // returned exception, not a thrown one.
        Exception error = Downloader.download(this.owner.fontInfo.getUrl(), this.owner.fontFile.getPath(), (int) this.owner.fontFile.length(), new DownloadProgressRelay(this));
        if (error == null) {
            if (Md5Util.getFileMd5(this.owner.fontFile).equals(this.owner.fontInfo.getMd5())) {
                try {
                    String destPath = CachePaths.ocrDataDir + this.owner.fontInfo.getFileName() + ".traineddata";
                    // A file name that resolves outside ocrDataDir is rejected, and the
                    // IOException then follows the same path as a copy failure.
                    if (!isInsideDir(new File(destPath), CachePaths.ocrDataDir)) {
                        throw new IOException("Invalid font file name");
                    }
                    FileUtils.copyFile(this.owner.fontFile.getPath(), destPath);
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
                // This runs after the try, so the partial file is removed whether or not the copy
                // succeeded.
                FileUtils.deleteFile(this.owner.fontFile.getPath());
            } else {
                // The message contains "MD5", which DownloadFailureTask maps to the
                // download-failed text.
                error = new Exception("MD5 not equals");
                FileUtils.deleteFile(this.owner.fontFile.getPath());
            }
        }
        if (error == null) {
            this.owner.onDownloadSuccess();
        } else {
            this.owner.onDownloadFailed(error);
        }
    }

    /**
     * Compares canonical paths, with a trailing separator added to the base. So "/a/ocr2/x" does
     * not count as inside "/a/ocr", while "/a/ocr/x" does, and ".." segments and symlinks are
     * resolved first.
     */
    private static boolean isInsideDir(File file, String dir) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
