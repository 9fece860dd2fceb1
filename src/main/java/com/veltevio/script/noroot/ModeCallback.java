/*
 * Receives the async shell handshake result and reposts it to the main thread, carrying whether
 * the handshake was started in root mode.
 */
package com.veltevio.script.noroot;

import android.os.Handler;
import android.os.Looper;

import com.garrofen.utils.h.ResultCallback;
import com.garrofen.utils.h.ShellResult;

class ModeCallback implements ResultCallback {

    final NorootActiveReceiver owner;

    final boolean isRoot;

    ModeCallback(NorootActiveReceiver owner, boolean isRoot) {
        this.owner = owner;
        this.isRoot = isRoot;
    }

    @Override
    public void onResult(ShellResult shellResult) {
        //转到主线程
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new MainThreadStateRunnable(this, shellResult));
    }
}
