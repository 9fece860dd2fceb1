/*
 * Background tap test that runs on its own thread, started by startStateCheck. It injects a shell
 * tap at the view's fixed touch point and then queues a USB row refresh on the UI thread. The
 * view's onTouchEvent sets touched when that tap lands on it, and the refresh reads that flag.
 */
package com.veltevio.script.setting;

import android.app.Activity;

import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.garrofen.utils.h.ShellConnectCenter;
import com.garrofen.utils.log.Logger;

class CheckConnectionRunnable implements Runnable {
    final ScriptSetting2View owner;

    CheckConnectionRunnable(ScriptSetting2View scriptSetting2View) {
        owner = scriptSetting2View;
    }

    @Override
    public void run() {
        try {
            // Skips while a check is in flight or once the tap has been seen; neither this
            // runnable nor the view clears touched, so once it is set every later run stops here.
            if (owner.checking || owner.touched) {
                return;
            }
            // Without a connection, or in connect mode 2, no tap is attempted and only the row
            // text is refreshed.
            if (!ShellConnectCenter.getInstance().isConnected()) {
                owner.postUsbUpdate();
                return;
            }
            if (ShellConnectCenter.getInstance().getConnectMode() == 2) {
                owner.postUsbUpdate();
                return;
            }

            // Blocks overlapping checks; it is reset only after the normal path finishes.
            owner.checking = true;
            Thread.sleep(1000);
            // Taps only while the float-view manager's current activity is this view's activity.
            // The row is refreshed one second after the tap, by which time onTouchEvent may have
            // set touched.
            if (((Activity)LocalFloatViewManager.getInstance().getActivityRef().get()).equals(owner.activityRef.get())){
                ShellConnectCenter.getInstance().tap(ScriptSetting2View.touchX, ScriptSetting2View.touchY);
                Thread.sleep(1000);
                owner.postUsbUpdate();
            } else {
                Logger.log("ScriptSetting2View", "not in ScriptSetting2View activity");
            }
            owner.checking = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
