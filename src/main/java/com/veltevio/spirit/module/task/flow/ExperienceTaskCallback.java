/*
 * Network callback that passes a successful task board response to TaskListManager.handleResult,
 * which merges the returned task details into the shared tasks map, then logs the map's size;
 * progress and error events are ignored.
 */
package com.veltevio.spirit.module.task.flow;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.log.Logger;

class ExperienceTaskCallback implements RequestCallback {
    final TaskListManager manager;

    ExperienceTaskCallback(TaskListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(RequestResult result) {
        manager.handleResult(result);
        Logger.log("GPTaskListManager", "experience map size = " + manager.tasks.size());
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(RequestResult result) {

    }
}
