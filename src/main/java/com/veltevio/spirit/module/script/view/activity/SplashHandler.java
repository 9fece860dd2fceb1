/*
 * Bound to the main looper, it turns the splash's delayed message into the move to the main
 * screen.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The splash's timer: message 1, sent when the splash view shows, moves on to the main screen.
 */
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        // The main looper makes jumpToMain run on the UI thread, whichever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 1) {
            activity.jumpToMain();
        }
    }
}
