/*
 * Runnable that holds a finished RequestResult and, when run, routes it to onSuccess or onError of
 * the ProtoCallbackBridge's callback, so delivery happens whenever and wherever the task is
 * executed.
 */
package com.veltevio.net.dispatch;

class ResultDispatchTask implements Runnable {
    final ProtoCallbackBridge owner;
    final RequestResult message;

    ResultDispatchTask(ProtoCallbackBridge owner, RequestResult message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // 1000 marks success; any other code is reported as an error
        if (this.message.errorCode != 1000) {
            this.owner.callback.onError(this.message);
        } else {
            this.owner.callback.onSuccess(this.message);
        }

    }
}
