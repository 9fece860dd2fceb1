/*
 * Receives a request's outcome; ProtoCallbackBridge delivers these calls through the main-thread
 * handler.
 */
package com.veltevio.net.dispatch;

/**
 * 请求回调
 */
public interface RequestCallback {
    void onSuccess(RequestResult requestResult);
    void onProgress(int uploaded, int total);
    void onError(RequestResult requestResult);
}
