/*
 * Sets every view in the stack to GONE and calls its onHide, bottom to top, then logs the stack.
 * It leaves the stack and the window attachment unchanged.
 */
package com.veltevio.basic_lib.floatview;

import com.garrofen.utils.log.Logger;

class HideAllTask
        implements Runnable {
    final FloatViewManager manager;

    HideAllTask(FloatViewManager manager) {
        this.manager = manager;
    }

    public void run() {
        Logger.log("FloatViewManager", "\nhideAllView begin");
        for (FloatViewEntry entry : manager.viewStack) {
            // 8 is View.GONE, so hidden views also take up no space in their layout.
            entry.getView().getFloatViewBase().setVisibility(8);
            entry.getView().onHide();
        }
        manager.dumpViewStack();
        Logger.log("FloatViewManager", "hideAllView end\n");
    }
}
