/*
 * Offers file helpers: delete by renaming first, write a string in a chosen encoding, and write
 * bytes after creating the parent directories. Failures are logged or printed and returned as
 * false, except in writeBytes, which throws IOException.
 */
package com.garrofen.utils.fileops;

import com.garrofen.utils.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;

/**
 * 文件工具类。
 */
public class FileUtil {

    public static boolean deleteFile(String filePath) {
        try {
            boolean b = false;
            File f = new File(filePath);
            if (f.exists()) {
                // The file is renamed to its path plus the current time in milliseconds, and that
                // new name is deleted. The result is false when the path does not exist or an
                // exception occurs. If the rename fails, delete targets a path that does not
                // exist, so false is returned.
                File dir = new File(filePath + System.currentTimeMillis()); //先重命名再删除
                f.renameTo(dir);
                b = dir.delete();
            }
            return b;
        } catch (Exception e) {
            Logger.log("FileUtil", Logger.stackTraceOf(e));
        }

        return false;
    }

    public static boolean writeString(String source, File destFile, String encode) {
        boolean result = false;
        if (source == null || destFile == null) {
            return result;
        }
        StringReader sr = new StringReader(source);
        OutputStreamWriter or = null;
        try {
            // Overwrites any existing file. A null encoding means UTF-8; an unsupported one throws
            // here, so false is returned.
            or = new OutputStreamWriter(new FileOutputStream(destFile),
                    encode == null ? "utf-8" : encode);

            // Copies the text in chunks of 1024 chars until the reader returns -1.
            char[] buffer = new char[1024];
            int n;
            while ((n = sr.read(buffer)) != -1) {
                or.write(buffer, 0, n);
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed even after a failure, and flushing before closing writes out
            // any buffered characters.
            sr.close();
            if (or != null) {
                try {
                    or.flush();
                    or.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void writeBytes(byte[] data, String savePath) throws IOException {
        File saveFile = new File(savePath);
        // Missing parent directories are created first.
        saveFile.getParentFile().mkdirs();

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
        bos.write(data);
        bos.close();

    }
}
