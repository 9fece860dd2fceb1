package com.veltevio.spirit.module.common.nettime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.spirit.config.ServerUrls;

import java.time.Instant;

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
        // Earlier tests in this JVM may have synced the clock already: a fresh process hasn't.
        NetTime.synced = false;
        NetTime.netTime = 0;
        int before = BackendServer.receivedCount("/time.php");

        NetTime.fetchNetTime();
        for (int i = 0; i < 100 && !NetTime.synced; i++) {
            Thread.sleep(50);
        }

        assertTrue(NetTime.synced);
        assertEquals(before + 1, BackendServer.receivedCount("/time.php"));
        // The server answers in seconds; the wall clock (Robolectric's System clock moves with the
        // looper).
        assertEquals(Instant.now().toEpochMilli(), NetTime.getCurrentTime(), 3000);
    }
}
