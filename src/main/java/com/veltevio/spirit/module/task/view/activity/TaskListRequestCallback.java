/*
 * Handles the reply to a task-list request for one activity. onSuccess first clears the loading
 * flag and the pull indicators, then routes by result code. Code 1000 shows the error state and
 * any other non-zero code goes to onError. Code 0 moves the cursor, passes the page to
 * handleTaskResult, may mark the end of the list, and caches the page on a new thread.
 */
package com.veltevio.spirit.module.task.view.activity;

import com.game.proto.TaskListResult;
import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;

class TaskListRequestCallback implements RequestCallback {
    final TaskBaseTaskListActivity activity;

    TaskListRequestCallback(TaskBaseTaskListActivity taskBaseTaskListActivity) {
        this.activity = taskBaseTaskListActivity;
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onSuccess(RequestResult requestResult) {
        this.activity.loading = false;
        if (this.activity.mPullView != null) {
            this.activity.mPullView.finishLoading();
            this.activity.mPullView.stopRefresh();
            if (!this.activity.loadingMore) {
                this.activity.mPullView.showLoading();
            }
        }
        // A missing reply is handled as an error without a code, which ends in
        // showLoadError(true).
        if (requestResult == null) {
            onError(null);
            return;
        }
        ServerResponse message = (ServerResponse) requestResult.data;
        if (message.getResult() == 1000) {
            if (this.activity.mStateLayout != null) {
                this.activity.mStateLayout.showError();
            }
        } else if (message.getResult() != 0) {
            onError(requestResult);
        } else {
            TaskListResult result = message.getTaskListResult();
            if (result == null) {
                onError(requestResult);
                return;
            }
            // An empty page leaves the previous cursor in place.
            if (result.getTaskCount() > 0) {
                this.activity.lastItemId = result.getTask(result.getTaskCount() - 1).getTaskId();
            }
            this.activity.handleTaskResult(result);
            // A page shorter than the requested 15 ends the list: the footer says there is no more.
            if (result.getTaskCount() < 15 && this.activity.mPullView != null) {
                this.activity.mPullView.showNoMore();
            }
            new Thread(new TaskCacheRunnable(this, result)).start();
        }
    }

    @Override
    public void onError(RequestResult requestResult) {
        this.activity.loading = false;
        // Error code 1001 opens the expired dialog instead of the error display.
        if (requestResult != null && requestResult.errorCode == 1001) {
            this.activity.openTaskDialog();
        } else {
            this.activity.showLoadError(true);
        }
    }
}
