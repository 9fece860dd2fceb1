package com.veltevio.spirit.module.task.view.activity;

import com.game.proto.TaskListResult;
import com.veltevio.spirit.module.common.AllTasksFinishedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on a worker thread. When every task in the result has status 3, it posts a AllTasksFinishedEvent
 * whose timestamp field holds the task type.
 */
class TaskEventRunnable implements Runnable {
    final TaskBaseTaskListActivity activity;
    final TaskListResult result;

    TaskEventRunnable(TaskBaseTaskListActivity taskBaseTaskListActivity, TaskListResult taskListResult) {
        this.activity = taskBaseTaskListActivity;
        this.result = taskListResult;
    }

    @Override
    public void run() {
        if (this.activity.allTasksFinished(this.result.getTaskList())) {
            AllTasksFinishedEvent event = new AllTasksFinishedEvent();
            event.taskType = this.activity.getTaskType();
            EventBus.getDefault().post(event);
        }
    }
}
