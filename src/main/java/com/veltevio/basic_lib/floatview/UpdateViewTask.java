/*
 * Pushes a view's current window layout params to the manager's window through updateViewLayout2.
 * The task is a no-op for a view with no parent. Any Exception is logged and swallowed, so it
 * never stops the handler's other tasks.
 */
package com.veltevio.basic_lib.floatview;

import com.garrofen.utils.log.Logger;

class UpdateViewTask
        implements Runnable {
    final FloatViewManager manager;
    final FloatView floatView;

    UpdateViewTask(FloatViewManager manager, FloatView floatView) {
        this.manager = manager;
        this.floatView = floatView;
    }

    public void run() {
        try {
            // The view may have been detached between posting and running; only attached views can
            // take updated layout params.
            if (floatView.getFloatViewBase().getParent() != null) {
                manager.updateViewLayout2(floatView.getFloatViewBase(), floatView.getWinLayoutParams());
            }
        } catch (Exception exception) {
            Logger.log("FloatViewManager", "update view exception");
            exception.printStackTrace();
        }
    }
}
