/*
 * RequestCallback for the upload that DebugLogUploader starts; with showResult false every outcome
 * is silent.
 */
package com.veltevio.script.model;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.oaennjjf.pbchhinl.R;
import com.protocol.message.FeedbackResponse;
import com.garrofen.utils.ToastUtils;

/**
 * Result of a debug-log upload: a FeedbackResponse with result 0 is a success. Toasts only when
 * the upload was started with showResult.
 */
class DebugLogUploadCallback implements RequestCallback {
    final boolean showResult;

    DebugLogUploadCallback(boolean showResult) {
        this.showResult = showResult;
    }

    @Override
    public void onSuccess(RequestResult requestResult) {
        if (showResult) {
            // A success callback still shows feedback_failed when the server's result is nonzero,
            // for example a result of 1.
            boolean ok = ((FeedbackResponse) requestResult.data).getResult() == 0;
            ToastUtils.showResTextGlobal(ok ? R.string.feedback_success : R.string.feedback_failed);
        }
    }

    @Override
    public void onError(RequestResult requestResult) {
        if (showResult) {
            // Every request or network error shows the same no-net text.
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onProgress(int uploaded, int total) {
    }
}
