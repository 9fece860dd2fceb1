/*
 * Empties the stack from the top down. It detaches each view from the window and then destroys it,
 * so views leave in the reverse of the order they were added. The view below each one is not
 * revealed or notified.
 */
package com.veltevio.basic_lib.floatview;

class ClearAllTask
        implements Runnable {
    final FloatViewManager manager;

    ClearAllTask(FloatViewManager manager) {
        this.manager = manager;
    }

    public void run() {
        while (!manager.viewStack.isEmpty()) {
            FloatViewEntry entry = manager.viewStack.pop();
            manager.detachFromWindow(entry);
            entry.getView().onDestroy();
        }
    }
}
