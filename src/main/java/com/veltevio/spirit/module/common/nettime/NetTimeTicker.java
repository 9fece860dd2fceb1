/*
 * Each second, recomputes NetTime.netTime as the offset plus elapsed realtime, and posts a NetTime
 * event on EventBus only when a subscriber exists.
 */
package com.veltevio.spirit.module.common.nettime;

import android.os.SystemClock;

final class NetTimeTicker implements Runnable {
    @Override
    public void run() {
        NetTime.netTime = NetTime.elapsedOffset + SystemClock.elapsedRealtime();
        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(NetTime.class)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetTime());
        }
    }
}
