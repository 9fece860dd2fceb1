/*
 * Adapts a network Callback to a RequestCallback. Failures become a RequestResult with code 1005,
 * and a success payload that casts to byte[] becomes code 1000 carrying those bytes. Progress
 * passes straight through. Each result is delivered directly, on the thread that invokes these
 * methods.
 */
package com.veltevio.net.dispatch;

import com.veltevio.basic_lib.support.net.api.Callback;
import com.veltevio.basic_lib.support.net.api.Response;
import com.garrofen.utils.log.Logger;

class HttpResultCallback implements Callback {
    final ProtoRequestSender requester;
    final RequestCallback callback;

    HttpResultCallback(ProtoRequestSender requester, RequestCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onError(Response response) {
        RequestResult result = new RequestResult();
        result.errorCode = 1005;
        this.callback.onError(result);
        // The error result is delivered before this log line, and the response code and data
        // appear only in the log, never in the result.
        Logger.log("ProtoRequest", "requestWithoutConvert Http Result:" + response.code + ",  " + response.data);
    }

    @Override
    public void onSuccess(Response response) {
        RequestResult result = new RequestResult();
        byte[] bytes = null;

        // A payload of another type makes the cast throw ClassCastException, which is printed and
        // swallowed so bytes stays null.
        try {
            bytes = (byte[])response.data;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // a missing or non-byte payload is reported as error 1002
        if (bytes == null) {
            result.errorCode = 1002;
        } else {
            result.errorCode = 1000;
            result.data = bytes;
        }

        if (result.errorCode != 1000) {
            this.callback.onError(result);
        } else {
            this.callback.onSuccess(result);
        }

    }

    @Override
    public void onProgress(int progress, int total) {
        this.callback.onProgress(progress, total);
    }
}
