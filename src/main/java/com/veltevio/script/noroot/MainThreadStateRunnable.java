/*
 * Runs on the main thread with one handshake result and passes the outcome to every state
 * listener, together with the root flag the callback was created with.
 */
package com.veltevio.script.noroot;

import com.garrofen.utils.h.ShellResult;

class MainThreadStateRunnable implements Runnable {

    final ModeCallback callback;

    final ShellResult result;

    MainThreadStateRunnable(ModeCallback callback, ShellResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        //isConnected表示激活成功了
        boolean isConnected = result.getCode() == 1005;
        NorootActiveStateCenter.getInstance().notifyState(isConnected, callback.isRoot);
    }
}
