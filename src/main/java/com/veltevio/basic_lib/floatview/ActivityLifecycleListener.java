/*
 * Forwards activity lifecycle events to a LocalFloatViewManager: each created activity becomes the
 * manager's current activity, and resume and pause switch whether it may run posted work. Started,
 * stopped, save-state and destroyed events are ignored.
 */
package com.veltevio.basic_lib.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final LocalFloatViewManager manager;

    ActivityLifecycleListener(LocalFloatViewManager manager) {
        super();
        this.manager = manager;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs for every activity, so the manager holds the most recently created one, which need
        // not be the one in front.
        manager.setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        manager.onActivityPaused();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
