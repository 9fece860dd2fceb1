/*
 * Removes the first stack entry, from the bottom, whose view equals the given one, by calling
 * removeViewAt. An absent view changes nothing. Even a top match does not reveal or notify the
 * view below.
 */
package com.veltevio.basic_lib.floatview;

class RemoveViewTask
        implements Runnable {
    final FloatViewManager manager;
    final FloatView floatView;

    RemoveViewTask(FloatViewManager manager, FloatView view) {
        this.manager = manager;
        this.floatView = view;
    }

    public void run() {
        int targetIndex = -1;
        for (int i = 0; i < manager.viewStack.size(); i++) {
            // equals() decides the match; for a class that does not override it, that means the
            // same instance.
            if (manager.viewStack.get(i).getView().equals(floatView)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1)
            manager.removeViewAt(targetIndex);
    }
}
