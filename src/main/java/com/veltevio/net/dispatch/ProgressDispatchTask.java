/*
 * Runnable that captures one progress/total pair at construction and, when run, hands it to the
 * callback held by a ProtoCallbackBridge.
 */
package com.veltevio.net.dispatch;

class ProgressDispatchTask implements Runnable {
    final ProtoCallbackBridge handler;
    final int progress;
    final int total;

    ProgressDispatchTask(ProtoCallbackBridge handler, int progress, int total) {
        this.handler = handler;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        this.handler.callback.onProgress(this.progress, this.total);
    }
}
