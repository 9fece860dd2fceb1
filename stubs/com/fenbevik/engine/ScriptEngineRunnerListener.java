/*
 * Stand-in for the script engine's listener base class (com.fenbevik.engine is the host script
 * engine; it is not rebuilt here). The app extends it to take the engine's events by code and the
 * script runner's intents. With onMainThread set, the engine's events reach it on the main thread;
 * after release() it takes no more.
 */
package com.fenbevik.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public abstract class ScriptEngineRunnerListener {

    /**
     * Handed over with an event the engine waits on; the app calls it when it has done its part.
     */
    public interface OnCallbackListener {
        void onCallbackFinish(Object... results);
    }

    private final Handler handler;
    private volatile boolean released;

    public ScriptEngineRunnerListener(Context context, boolean onMainThread) {
        handler = onMainThread ? new Handler(context.getMainLooper()) : null;
    }

    public abstract void onCallback(int eventCode, OnCallbackListener listener, Object... objects);

    public abstract void onCallback(Intent intent);

    public void release() {
        released = true;
    }

    void dispatch(final int eventCode, final OnCallbackListener listener, final Object... objects) {
        if (handler == null) {
            deliver(eventCode, listener, objects);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(eventCode, listener, objects);
            }
        });
    }

    private void deliver(int eventCode, OnCallbackListener listener, Object... objects) {
        // A released listener drops events without notice, even events already posted to the main
        // thread.
        if (!released) {
            onCallback(eventCode, listener, objects);
        }
    }
}
