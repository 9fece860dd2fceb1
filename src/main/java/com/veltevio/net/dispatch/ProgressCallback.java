/*
 * Network Callback that forwards only progress updates to a RequestCallback; error and success
 * responses are dropped here.
 */
package com.veltevio.net.dispatch;

import com.veltevio.basic_lib.support.net.api.Callback;
import com.veltevio.basic_lib.support.net.api.Response;

class ProgressCallback implements Callback {
    final ProtoRequestSender requester;
    final RequestCallback callback;

    ProgressCallback(ProtoRequestSender requester, RequestCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onError(Response response) {
    }

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void onProgress(int progress, int total) {
        // A null callback is allowed, and progress is then discarded instead of throwing.
        if (this.callback != null) {
            this.callback.onProgress(progress, total);
        }

    }
}
