package com.veltevio.spirit.module.task.model;

/**
 * Payload for type-104 rows, bound by HoneyCountViewHolder. count and total are zero until they
 * are set. time carries the task type of the list, as TaskItemFactory sets it.
 */
public class TaskProgress {
    private long time;
    private int count;
    private int total;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
