package com.veltevio.spirit.module.common.nettime;

import android.os.SystemClock;

final class NetTimeTicker implements Runnable {
    @Override
    public void run() {
        NetTime.netTime = NetTime.elapsedOffset + SystemClock.elapsedRealtime();
        if (org.a.a.c.a().a(NetTime.class)) {
            org.a.a.c.a().c(new NetTime());
        }
    }
}
