/*
 * Handles the server's reply to reporting a recommended task as taken. A response carrying a task
 * with status 1 starts the game's APK download, notifies task listeners and dismisses the card;
 * any other reply goes through onError.
 */
package com.veltevio.spirit.module.script.view.widget;

import com.protocol.model.ServerResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.common.ViewJumpManager;

class RecommendTaskCallback implements RequestCallback {
    final RecommendTaskView view;

    RecommendTaskCallback(RecommendTaskView view) {
        super();
        this.view = view;
    }

    @Override
    public void onSuccess(RequestResult result) {
        // Each nested getter is null-checked in turn, so a partial response is treated as an error
        // and not as a crash.
        if (result != null
                && result.data != null
                && ((ServerResponse) result.data).getReportResult() != null
                && ((ServerResponse) result.data).getReportResult().getTask() != null
                && ((ServerResponse) result.data).getReportResult().getTask().getStatus() == 1) {
            this.view.downloadApk(view.recommendTask.getGame());
            ViewJumpManager.notifyTaskChanged();
            view.dismiss();
        } else {
            onError(result);
        }
    }

    @Override
    public void onError(RequestResult result) {
        // Error code 1001 keeps the card open, any other non-null result dismisses it, and a null
        // result leaves it untouched.
        if (result != null && result.errorCode != 1001) {
            view.dismiss();
        }
    }

    @Override
    public void onProgress(int state, int progress) {

    }
}
