/*
 * Holds the arguments of one task report so TaskReportManager can send it again after a fresh
 * login; LoginCallback reads these fields, and clearPending resets them and drops the object.
 */
package com.veltevio.spirit.module.task.flow;

import com.protocol.model.TaskDetail;
import com.protocol.model.HoneyTaskState;
import com.veltevio.net.dispatch.RequestCallback;

class PendingReport {
    final TaskReportManager manager;
    TaskDetail task;
    HoneyTaskState state;
    boolean refresh;
    public RequestCallback callback;

    PendingReport(TaskReportManager manager, TaskDetail task, HoneyTaskState state, boolean refresh, RequestCallback callback) {
        this.manager = manager;
        this.task = task;
        this.state = state;
        this.refresh = refresh;
        this.callback = callback;
    }

    /**
     * Resets every field to an empty value; the manager nulls its own reference right after
     * calling this.
     */
    public void clear() {
        task = null;
        state = HoneyTaskState.XXHoneyTaskState_NotGotTask;
        refresh = false;
        callback = null;
    }
}
