/*
 * Reads the server time once on its own thread. It POSTs to ServerUrls.timeUrl, reads the whole
 * body, parses it as whole seconds and stores the value in milliseconds in NetTime.netTime. On a
 * nonzero value it marks NetTime as synced, records the offset from the elapsed-realtime clock and
 * schedules NetTimeTicker every second. syncing is cleared at the end in every case: success, a
 * non-200 answer, or an exception.
 */
package com.veltevio.spirit.module.common.nettime;

import android.os.SystemClock;

import com.veltevio.spirit.config.ServerUrls;
import com.garrofen.utils.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class NetTimeFetcher extends Thread {
    @Override
    public void run() {
        super.run();

        try {
            URL url = new URL(ServerUrls.timeUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // Connect and read timeouts are 30 seconds each, so a dead server can hold this thread
            // for up to about a minute before the catch runs.
            urlConnection.setConnectTimeout(30 * 1000);
            urlConnection.setReadTimeout(30 * 1000);

            int code = urlConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(baos);

                byte[] buf = new byte[1024];
                int retLen = -1;
                // Copies the body in 1 KB chunks until read returns -1; retLen limits each write
                // to the bytes actually read, so a short last chunk adds no stale bytes.
                while ((retLen = bufferedInputStream.read(buf)) != -1) {
                    bos.write(buf, 0, retLen);
                }

                bos.flush();
                bos.close();
                bufferedInputStream.close();
                in.close();
                baos.flush();

                byte[] dataBytes = baos.toByteArray();
                baos.close();
                urlConnection.disconnect();

                // The server answers in seconds
                NetTime.netTime = Long.parseLong(new String(dataBytes).trim()) * 1000L;

                Logger.debug("NetTimeUtils", "getTimeSuc:" + NetTime.netTime);

                // A body of 0 leaves synced false, so the next getCurrentTime call starts another
                // fetch. A non-numeric body makes parseLong throw and ends in the catch.
                if (NetTime.netTime != 0) {
                    NetTime.synced = true;
                    // Example: server time 1,000,000 ms at elapsed 200,000 ms gives an offset of
                    // 800,000. NetTimeTicker adds this offset to elapsedRealtime, which does not
                    // jump when the wall clock is changed.
                    NetTime.elapsedOffset = NetTime.netTime - SystemClock.elapsedRealtime();
                    Executors.newScheduledThreadPool(1).scheduleAtFixedRate(NetTime.tickTask, 0,
                            1000, TimeUnit.MILLISECONDS);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        NetTime.syncing = false;
    }
}
