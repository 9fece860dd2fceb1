/*
 * Removes one entry whose view reports the given tag, searching from the top or from the bottom.
 * If the match is the top entry, it goes through an immediate backToLastView, so the view below is
 * revealed. Any other match goes through removeViewAt. For example, with tags [5, 7, 5] bottom to
 * top, fromTop true on 5 pops index 2; false removes index 0 and leaves [7, 5].
 */
package com.veltevio.basic_lib.floatview;

class RemoveByTagTask
        implements Runnable {
    final FloatViewManager manager;
    final boolean removeFromTop;
    final int viewTag;

    RemoveByTagTask(FloatViewManager manager, boolean removeFromTop, int viewTag) {
        this.manager = manager;
        this.removeFromTop = removeFromTop;
        this.viewTag = viewTag;
    }

    public void run() {
        int targetIndex = -1;
        if (this.removeFromTop) {
            for (int i = manager.viewStack.size() - 1; i >= 0; i--) {
                // The match uses each view's getFloatViewTag(), not the entry's stored tag.
                if (manager.viewStack.get(i).getView().getFloatViewTag() == viewTag) {
                    targetIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < manager.viewStack.size(); i++) {
                if (manager.viewStack.get(i).getView().getFloatViewTag() == viewTag) {
                    targetIndex = i;
                    break;
                }
            }
        }
        // An absent tag leaves targetIndex at -1, and the task changes nothing.
        if (targetIndex != -1) {
            if (targetIndex == manager.viewStack.size() - 1) {
                // Called with immediate set to true, so the pop and reveal happen within this same
                // task.
                manager.backToLastView(true);
            } else {
                manager.removeViewAt(targetIndex);
            }
        }
    }
}
