/*
 * Stores a received page in the TaskListManager singleton, on the worker thread the callback
 * starts after each successful page. Only task types 101 and 102 are stored, so type 103 pages are
 * not.
 */
package com.veltevio.spirit.module.task.view.activity;

import com.game.proto.TaskListResult;
import com.veltevio.spirit.module.task.flow.TaskListManager;

class TaskCacheRunnable implements Runnable {
    final TaskListRequestCallback callback;
    final TaskListResult result;

    TaskCacheRunnable(TaskListRequestCallback taskListRequestCallback, TaskListResult taskListResult) {
        this.callback = taskListRequestCallback;
        this.result = taskListResult;
    }

    @Override
    public void run() {
        if (this.callback.activity.getTaskType() == 101 || this.callback.activity.getTaskType() == 102) {
            TaskListManager.getInstance().putTasks(this.result.getTaskList());
        }
    }
}
