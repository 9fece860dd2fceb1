/*
 * When run, detaches the view of every entry in the manager's stack from the window. It leaves the
 * stack itself unchanged, so the entries can be attached again later.
 */
package com.veltevio.basic_lib.floatview;

import com.garrofen.utils.log.Logger;

class ActivityPausedTask
        implements Runnable {
    final LocalFloatViewManager manager;

    ActivityPausedTask(LocalFloatViewManager manager) {
        this.manager = manager;
    }

    public void run() {
        Logger.log("LocalFloatViewManager", "onActivityPaused runnable run");
        // It only detaches; it does not pop or destroy anything, so each entry keeps its view and
        // config.
        for (FloatViewEntry entry : manager.viewStack)
            manager.detachFromWindow(entry);
    }
}
