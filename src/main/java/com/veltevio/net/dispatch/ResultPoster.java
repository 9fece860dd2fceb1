/*
 * Main-thread Runnable that hands a RequestResult to the bridge's callback via onError; used for
 * HTTP failures.
 */
package com.veltevio.net.dispatch;

class ResultPoster implements Runnable {
    final ProtoCallbackBridge bridge;
    final RequestResult result;

    ResultPoster(ProtoCallbackBridge bridge, RequestResult result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void run() {
        bridge.callback.onError(result);
    }
}
