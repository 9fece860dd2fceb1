/*
 * Forwards the outcome of a feedback request to the FeedbackActivity that created it. A success
 * hands the whole result to onFeedbackResult. An error calls onSendFailed without passing the
 * result on. Progress reports are ignored.
 */
package com.veltevio.spirit.module.setting.view.activity;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;

class FeedbackCallback implements RequestCallback {
    final FeedbackActivity feedbackActivity;

    FeedbackCallback(final FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onSuccess(final RequestResult requestResult) {
        this.feedbackActivity.onFeedbackResult(requestResult);
    }

    @Override
    public void onError(final RequestResult requestResult) {
        this.feedbackActivity.onSendFailed();
    }

    @Override
    public void onProgress(final int n, final int n2) {
    }
}
