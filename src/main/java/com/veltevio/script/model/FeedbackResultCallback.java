/*
 * RequestCallback that reduces any reply to one success flag and reports it through onResult.
 */
package com.veltevio.script.model;

import android.app.Activity;

import com.oaennjjf.pbchhinl.R;
import com.protocol.message.FeedbackResponse;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;

/**
 * The reply to a feedback sent from here. A result of 0 is success. With an activity (the user
 * sent it) the outcome is shown in a toast; otherwise it is only logged.
 */
class FeedbackResultCallback implements RequestCallback {

    /**
     * May be null; it decides whether the user sees anything, and it is the Context the toast is
     * shown on.
     */
    final Activity activity;

    FeedbackResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RequestResult result) {
        FeedbackResponse response = (FeedbackResponse) result.data;
        // A missing response counts as failure, just like a nonzero result.
        onResult(response != null && response.getResult() == 0);
    }

    @Override
    public void onError(RequestResult result) {
        // The error code is logged before the shared failure path runs.
        Logger.log("ScriptFeedback", "feedback failed, error " + result.errorCode);
        onResult(false);
    }

    @Override
    public void onProgress(int uploaded, int total) {
    }

    private void onResult(boolean success) {
        Logger.log("ScriptFeedback", "feedback sent " + success);
        if (activity != null) {
            ToastUtils.showResText(activity, success ? R.string.feedback_success : R.string.feedback_failed);
        }
    }
}
