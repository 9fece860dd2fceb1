/*
 * Second task board callback with the same flow: on success the response goes through
 * TaskListManager.handleResult into the shared id-to-task map, and the resulting map size is
 * logged; progress and errors are not handled.
 */
package com.veltevio.spirit.module.task.flow;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.log.Logger;

class JuniorTaskCallback implements RequestCallback {
    final TaskListManager manager;

    JuniorTaskCallback(TaskListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(RequestResult result) {
        manager.handleResult(result);
        Logger.log("GPTaskListManager", "juniorTask map size = " + manager.tasks.size());
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(RequestResult result) {

    }

}
