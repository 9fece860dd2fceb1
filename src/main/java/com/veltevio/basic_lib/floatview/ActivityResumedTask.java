/*
 * Runs when an activity resumes. It records the activity, attaches every entry in the stack again,
 * and rebuilds all views when a rotation left views tied to a different window token. It works as
 * the counterpart of ActivityPausedTask's detach loop.
 */
package com.veltevio.basic_lib.floatview;

import android.app.Activity;
import android.os.IBinder;

import com.garrofen.utils.log.Logger;

import java.lang.ref.WeakReference;

class ActivityResumedTask
        implements Runnable {
    final LocalFloatViewManager manager;
    final Activity activity;

    ActivityResumedTask(LocalFloatViewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public void run() {
        Logger.log("LocalFloatViewManager", "onActivityResumed runnable run");
        // The WeakReference is replaced on every resume, so the manager always refers to the most
        // recently resumed activity.
        manager.activityRef = new WeakReference(activity);
        for (FloatViewEntry entry : manager.viewStack) {
            manager.attachToWindow(entry);
        }
        IBinder token = activity.getWindow().getDecorView().getWindowToken();

        // viewStack.get(0) is the bottom entry of the Stack. A rebuild needs three things at once:
        // a non-empty stack, a layout token different from the activity's window token, and
        // relayoutPending, which ScreenRotatedTask sets after a rotation.
        if ((manager.viewStack.size() > 0) && (manager.viewStack.get(0).getView().getWinLayoutParams().token != token) && (manager.relayoutPending)) {
            manager.rebuildViews();
        }
        // The flag is cleared even when no rebuild happened, so one rotation triggers at most one
        // rebuild on resume.
        manager.relayoutPending = false;
    }
}
