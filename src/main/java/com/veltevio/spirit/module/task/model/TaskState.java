package com.veltevio.spirit.module.task.model;

/**
 * Payload for type-103 rows, passed to HoneyButtonHolder.bindTask. status carries the honey
 * balance shown, endTime the task type of the list (TaskItemFactory sets both).
 */
public class TaskState {
    private int status;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
