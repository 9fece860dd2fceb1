/*
 * Makes only the top view of the stack visible and then logs the stack; every other entry keeps
 * its visibility. On an empty stack it only logs.
 */
package com.veltevio.basic_lib.floatview;

import com.garrofen.utils.log.Logger;

class ShowAllTask
        implements Runnable {
    final FloatViewManager manager;

    ShowAllTask(FloatViewManager manager) {
        this.manager = manager;
    }

    public void run() {
        Logger.log("FloatViewManager", "\nshowAllView begin");
        if (!manager.viewStack.isEmpty()) {
            // 0 is View.VISIBLE. No onShow is called here, unlike the onHide calls in HideAllTask.
            manager.viewStack.peek().getView().getFloatViewBase().setVisibility(0);
        }
        manager.dumpViewStack();
        Logger.log("FloatViewManager", "showAllView end\n");
    }
}
