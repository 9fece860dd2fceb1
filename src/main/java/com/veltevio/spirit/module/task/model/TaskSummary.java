package com.veltevio.spirit.module.task.model;

/**
 * Payload for type-102 rows, bound by TrialDescriptionViewHolder. taskId carries the task type of
 * the list and title the board's description, as TaskItemFactory sets them.
 */
public class TaskSummary {
    private long taskId;
    private String title;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
