package com.veltevio.net.dispatch;

/**
 * 通过 postEncrypted 发送失败时，此类回调会收到错误码为 1008 的 onError
 */
public interface ResponseCallback extends RequestCallback {
}
