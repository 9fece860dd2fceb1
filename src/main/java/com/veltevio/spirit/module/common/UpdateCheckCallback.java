/*
 * Passes the update response from a background check to handleUpdateResult, using the Context held
 * by the task that started it.
 */
package com.veltevio.spirit.module.common;

import com.veltevio.net.dispatch.RequestResult;

class UpdateCheckCallback implements ResultCallback {
    final UpdateCheckTask parentTask;

    UpdateCheckCallback(UpdateCheckTask task) {
        this.parentTask = task;
    }

    @Override
    public void onResult(boolean success, RequestResult result) {
        AppUpdateManager.handleUpdateResult(parentTask.context, success, result);
    }
}
