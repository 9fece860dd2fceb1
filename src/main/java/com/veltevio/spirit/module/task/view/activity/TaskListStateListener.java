/*
 * Lets a tap on the state layout's no-network or request-failed view retry the first page; other
 * states are ignored.
 */
package com.veltevio.spirit.module.task.view.activity;

import com.veltevio.spirit.widget.LayoutState;
import com.veltevio.spirit.widget.StateChangeListener;

class TaskListStateListener implements StateChangeListener {
    final TaskBaseTaskListActivity activity;

    TaskListStateListener(TaskBaseTaskListActivity taskBaseTaskListActivity) {
        this.activity = taskBaseTaskListActivity;
    }

    @Override
    public void onStateChanged(LayoutState layoutState) {
        switch (layoutState) {
            case CLICK_NO_NET:
            case CLICK_REQUEST_FAILED:
                // A tap during a request is dropped; mStateLayout needs no null check here because
                // this listener is only set on it.
                if (!this.activity.loading) {
                    this.activity.mStateLayout.showLoading();
                    this.activity.loadTasks(this.activity.getTaskType(), 0, true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
