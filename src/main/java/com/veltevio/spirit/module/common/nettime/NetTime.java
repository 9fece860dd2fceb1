/*
 * Keeps a process-wide network clock in static fields. getCurrentTime returns netTime once it is
 * set; until then it returns the device clock and calls fetchNetTime, which starts at most one
 * NetTimeFetcher at a time. The syncing and synced flags stop a second fetch while one is running
 * or after one has succeeded.
 */
package com.veltevio.spirit.module.common.nettime;

public class NetTime {
    static long netTime = 0;
    static boolean syncing = false;
    // Difference between the server time and SystemClock.elapsedRealtime()
    static long elapsedOffset = 0;
    static boolean synced = false;
    static Runnable tickTask = new NetTimeTicker();

    public static void fetchNetTime() {
        if (syncing || synced) {
            return;
        }

        syncing = true;

        NetTimeFetcher ntt = new NetTimeFetcher();
        ntt.start();
    }

    public static long getCurrentTime() {
        long ctime = 0;
        if (netTime == 0) {
            fetchNetTime();
            ctime = System.currentTimeMillis();
        } else {
            ctime = netTime;
        }

        return ctime;
    }
}
