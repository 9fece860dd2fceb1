/*
 * Ties the manager's tasks to a given Looper. handleMessage only calls the base Handler's
 * handleMessage. Runnables posted with post() run directly and never reach it.
 */
package com.veltevio.basic_lib.floatview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ManagerHandler extends Handler {
    final FloatViewManager manager;

    ManagerHandler(FloatViewManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
