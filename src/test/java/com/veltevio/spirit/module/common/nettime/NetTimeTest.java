package com.veltevio.spirit.module.common.nettime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.spirit.config.ServerUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetTimeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void fetchTakesTheServersClock() throws Exception {
        assertTrue(ServerUrls.timeUrl.startsWith(System.getProperty("spirit.server")));
        // The clock syncs once a process: start over from whatever an earlier test class left.
        for (int i = 0; i < 100 && NetTime.syncing; i++) {
            Thread.sleep(50);
        }
        NetTime.synced = false;
        int before = BackendServer.receivedCount("/time.php");

        NetTime.fetchNetTime();
        for (int i = 0; i < 100 && !NetTime.synced; i++) {
            Thread.sleep(50);
        }

        assertTrue(NetTime.synced);
        assertEquals(before + 1, BackendServer.receivedCount("/time.php"));
        // The server answers in seconds.
        assertEquals(System.currentTimeMillis(), NetTime.getCurrentTime(), 3000);
    }
}
