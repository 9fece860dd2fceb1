/*
 * Pops the top entry, detaches its view and destroys it. Then the entry that is now on top is made
 * visible and told it is back on top. On an empty stack it only logs the stack.
 */
package com.veltevio.basic_lib.floatview;

class BackToLastTask
        implements Runnable {
    final FloatViewManager manager;

    BackToLastTask(FloatViewManager floatViewManager) {
        this.manager = floatViewManager;
    }

    public void run() {
        if (!manager.viewStack.isEmpty()) {
            FloatViewEntry removedEntry = manager.viewStack.pop();
            manager.detachFromWindow(removedEntry);
            removedEntry.getView().onDestroy();
        }
        if (!manager.viewStack.isEmpty()) {
            // onBackToTop gets false on this path. onBackToTop runs before the visibility change,
            // and 0 is View.VISIBLE, which undoes the GONE set by AddViewTask when the view was
            // covered.
            manager.viewStack.peek().getView().onBackToTop(false);
            manager.viewStack.peek().getView().getFloatViewBase().setVisibility(0);
        }
        manager.dumpViewStack();
    }
}
