/*
 * Adapts the HTTP layer's Callback to a RequestCallback for one encrypted request. On success it
 * decrypts the body with the same key used to send it, then parses it by proto name or by command.
 * Every outcome is posted to the sender's main-thread handler, so the caller's callback runs on
 * the UI thread.
 */
package com.veltevio.net.dispatch;

import android.text.TextUtils;

import com.veltevio.basic_lib.support.net.api.Callback;
import com.veltevio.basic_lib.support.net.api.Response;
import com.garrofen.utils.log.Logger;

class ProtoCallbackBridge implements Callback {
    final ProtoRequestSender sender;
    final RequestCallback callback;
    final String encryptKey;
    final String protoName;

    ProtoCallbackBridge(ProtoRequestSender sender, RequestCallback callback, String encryptKey, String protoName) {
        this.sender = sender;
        this.callback = callback;
        this.encryptKey = encryptKey;
        this.protoName = protoName;
    }

    @Override
    public void onError(Response response) {
        // HTTP failure becomes error code 1005, delivered through ResultPoster as onError.
        RequestResult requestResult = new RequestResult();
        requestResult.errorCode = 1005;
        sender.mainHandler.post(new ResultPoster(this, requestResult));
        Logger.debug("ProtoRequest", "requestAsync http result:" + response.code + ",  " + response.data);
    }

    @Override
    public void onSuccess(Response response) {
        RequestResult requestResult = new RequestResult();
        byte[] body = sender.decodeBody((byte[]) response.data, encryptKey);
        // decodeBody returns null on any decoding failure, which becomes 1002; that result is
        // still dispatched, not dropped.
        if (body == null) {
            requestResult.errorCode = 1002;
        } else {
            if (!TextUtils.isEmpty(protoName)) {
                // A non-empty name means the body is the bare message with no Packet envelope, so
                // the name, not a header command, picks the type.
                requestResult = ProtoResponseParser.parseResponseByName(body, protoName);
            } else {
                requestResult = ProtoResponseParser.parseResponse(body);
            }
        }
        sender.mainHandler.post(new ResultDispatchTask(this, requestResult));
    }

    @Override
    public void onProgress(int uploaded, int total) {
        sender.mainHandler.post(new ProgressDispatchTask(this, uploaded, total));
    }
}
