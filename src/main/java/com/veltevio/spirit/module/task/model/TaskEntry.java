package com.veltevio.spirit.module.task.model;

import com.protocol.model.TaskDetail;

/**
 * Payload for type-106 rows. detail holds the server TaskInfo shown by TrialItemViewHolder; taskId
 * carries the task type of the list.
 */
public class TaskEntry {
    private long taskId;
    private TaskDetail detail;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public TaskDetail getDetail() {
        return detail;
    }

    public void setDetail(TaskDetail detail) {
        this.detail = detail;
    }
}
