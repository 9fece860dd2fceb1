/*
 * Downloads one HTTP resource into a file, optionally keeping a prefix already on disk and asking
 * for the rest with a Range header. The two boolean forms wrap the full form and map its
 * null-on-success result to true. Progress is reported through NetEventListener while bytes
 * arrive. Every opened stream, file and connection is closed on every path.
 */
package com.garrofen.utils.net;

import com.garrofen.utils.g.NetEventListener;
import com.garrofen.utils.log.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP to a path, resuming after the bytes already there when asked to.
 * Progress goes to the listener as (total, done) in bytes: whenever the percentage moves, and
 * once at the end with done equal to total.
 */
public class Downloader {
    private static final String TAG = "Downloader";
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    public static boolean download(String url, String path) {
        // Offset 0 means any existing file at the path is truncated to nothing before writing.
        return download(url, path, 0, null) == null;
    }

    public static boolean download(String url, String path, NetEventListener listener) {
        return download(url, path, 0, listener) == null;
    }

    /**
     * Keeps the first startOffset bytes of the file and asks the server for the rest; a server
     * that answers with the whole file instead makes it start over. Returns null on success, else
     * what went wrong.
     */
    public static Exception download(String url, String path, int startOffset, NetEventListener listener) {
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            // The result of mkdirs is not checked; if the folder cannot be made, opening the file
            // below fails and that exception is returned.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (startOffset > 0) {
                connection.setRequestProperty("Range", "bytes=" + startOffset + "-");
            }
            int code = connection.getResponseCode();
            // Only 200 and 206 are accepted; any other code, including a refused range, is
            // returned as an IOException.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // A 200 means the server sent the whole body, so counting and writing restart at byte
            // 0 even when an offset was asked for.
            long done = code == HttpURLConnection.HTTP_PARTIAL ? startOffset : 0;
            long length = connection.getContentLength();
            // With offset 1000, a 206 reply and Content-Length 4000, done starts at 1000 and total
            // is 5000. An unknown length (-1) leaves total at -1, which turns off both mid-way
            // progress and the short-body check below.
            long total = length < 0 ? -1 : done + length;
            out = new RandomAccessFile(file, "rw");
            // Truncating to done removes any stale bytes past the kept prefix, so the file ends up
            // holding exactly what was kept plus what is received.
            out.setLength(done);
            out.seek(done);
            in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            long lastPercent = -1;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // With total 5000 and done 1050, percent is 21; an event is sent only when this
                // whole number changes.
                long percent = total > 0 ? done * 100 / total : -1;
                // done < total holds back the event for the last chunk, so the closing event below
                // is the only one with done equal to total.
                if (listener != null && total > 0 && done < total && percent != lastPercent) {
                    listener.onEvent((int) total, (int) done);
                    lastPercent = percent;
                }
            }
            // A body that ends before the announced length counts as a failure; the bytes written
            // so far stay in the file.
            if (total >= 0 && done < total) {
                throw new IOException("connection closed at " + done + " of " + total + " bytes");
            }
            if (listener != null) {
                // Sends done as both values; when the length was unknown this is the only event
                // the listener gets.
                listener.onEvent((int) done, (int) done);
            }
            return null;
        } catch (Exception e) {
            Logger.error(TAG, "download " + url + " failed: " + e);
            return e;
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Swallows close errors so that cleanup can never replace the download's own result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
