/*
 * Handles a screen rotation. It refreshes the stored screen size, rebuilds every view, and then
 * marks relayoutPending. ActivityResumedTask uses that mark to rebuild again if the window token
 * changed.
 */
package com.veltevio.basic_lib.floatview;

import com.garrofen.utils.log.Logger;

class ScreenRotatedTask
        implements Runnable {
    final FloatViewManager manager;

    ScreenRotatedTask(FloatViewManager manager) {
        this.manager = manager;
    }

    public void run() {
        Logger.log("FloatViewManager", "onScreenRotated runnable run");
        manager.rotating = true;
        // The size is refreshed before rebuildViews, so recreated views are built after the new
        // screen size is in place.
        manager.updateScreenSize();
        manager.rebuildViews();
        manager.relayoutPending = true;
        manager.rotating = false;
    }
}
