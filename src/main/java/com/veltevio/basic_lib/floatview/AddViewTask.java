/*
 * Posted by addView2. Asks FloatViewDispatcher to create the view for a tag and config, then
 * pushes it as the new top of the stack. Before pushing, it may hide or notify the entry below.
 * After pushing, it registers the view, attaches it to the window and shows it.
 */
package com.veltevio.basic_lib.floatview;

import android.view.View;

class AddViewTask
        implements Runnable {
    final FloatViewManager manager;
    final int viewTag;
    final FloatViewConfig config;

    AddViewTask(FloatViewManager floatViewManager, int viewTag, FloatViewConfig config) {
        this.manager = floatViewManager;
        this.viewTag = viewTag;
        this.config = config;
    }

    public void run() {
        // The view is built before the duplicate check, because the check needs its
        // getFloatViewTag() and allowMultiple().
        FloatView view = FloatViewDispatcher.getInstance().createView(viewTag, this.config);
        view.setOwnedFloatViewManager(manager);
        // With allowMultiple() false, a tag already in the stack ends the task, and nothing is
        // pushed or attached.
        if (view.allowMultiple() || !manager.hasViewTag(view.getFloatViewTag())) {
            FloatViewEntry entry = new FloatViewEntry().setConfig(this.config).setTag(this.viewTag).setView(view);
            if (!manager.viewStack.isEmpty()) {
                // setConfig ignores null and keeps the entry's default FloatViewConfig, so that
                // default's hidePrevious decides here. DialogConfig and ToastConfig set
                // hidePrevious to false. With those configs, the view below stays visible and gets
                // no onCovered.
                if ((entry.getConfig() == null) || (entry.getConfig().hidePrevious)) {
                    if (!manager.viewStack.peek().getView().keepVisibleWhenCovered()) {
                        manager.viewStack.peek().getView().getFloatViewBase().setVisibility(View.GONE);
                    }
                    manager.viewStack.peek().getView().onCovered();
                }
            }
            // The entry is pushed before onViewAdded and attachToWindow, so peek() below returns
            // this entry.
            manager.viewStack.push(entry);
            manager.onViewAdded(view);

            manager.attachToWindow(manager.viewStack.peek());
            view.onShow();
            manager.dumpViewStack();
        }
    }
}
