package com.veltevio.spirit.module.task.model;

import com.game.proto.TaskInfo;

/**
 * Payload for type-106 rows. detail holds the server TaskInfo shown by TrialItemViewHolder.
 */
public class TaskEntry {
    private long taskId;
    private TaskInfo detail;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public TaskInfo getDetail() {
        return detail;
    }

    public void setDetail(TaskInfo detail) {
        this.detail = detail;
    }
}
