package com.veltevio.spirit.module.common.nettime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetTimeTickerTest {

    public static class Listener {
        final List<NetTime> ticks = new ArrayList<>();

        @Subscribe
        public void onTick(NetTime time) {
            ticks.add(time);
        }
    }

    @Test
    public void tickAdvancesNetTimeAndPostsItOnlyWhileSomeoneListens() {
        NetTime.elapsedOffset = 1_000_000L;
        Listener listener = new Listener();

        // Nobody listens: the clock moves on, nothing is posted. (Screens left by other test classes
        // in this JVM may still listen, and their refresh may move the test clock on.)
        long elapsed = SystemClock.elapsedRealtime();
        NetTime.tickTask.run();
        assertTrue(NetTime.netTime >= 1_000_000L + elapsed);

        EventBus.getDefault().register(listener);
        try {
            NetTime.tickTask.run();
            assertEquals(1, listener.ticks.size());
            assertEquals(NetTime.elapsedOffset + SystemClock.elapsedRealtime(), NetTime.netTime, 1000);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        NetTime.tickTask.run();
        assertEquals(1, listener.ticks.size());
        NetTime.elapsedOffset = 0;
        NetTime.netTime = 0;
    }
}
