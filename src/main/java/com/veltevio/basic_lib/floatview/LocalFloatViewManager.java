/*
 * Float view manager that places views in the window of the current activity.
 * ActivityLifecycleListener drives it: creation stores a weak reference to the activity. Resume
 * marks it ready, posts a resumed task and posts every runnable waiting in pendingQueue. Pause
 * marks it not ready and posts a paused task. registerLifecycle must be called with the
 * Application before any of this happens.
 */
package com.veltevio.basic_lib.floatview;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import com.garrofen.utils.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class LocalFloatViewManager extends FloatViewManager {
    private static volatile LocalFloatViewManager instance;
    /**
     * Weak, so a finished activity can still be garbage-collected; holds the most recently created
     * activity.
     */
    WeakReference activityRef;

    public static LocalFloatViewManager getInstance() {
        if (instance == null) {
            synchronized (LocalFloatViewManager.class) {
                if (instance == null) {
                    instance = new LocalFloatViewManager();
                }
            }
        }
        return instance;
    }

    private LocalFloatViewManager() {

    }

    public void registerLifecycle(Application application) {
        super.init();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    @Override
    protected WindowManager getWindowManager2() {
        // Null before any activity was created or once it has been collected.
        return null != activityRef && null != activityRef.get() ?
                ((Activity) activityRef.get()).getWindowManager() : null;
    }

    @Override
    protected void addViewToWindow(View view, WindowManager.LayoutParams layoutParams) {
        // Overwrites any type already in the params, such as the one BaseFloatView sets.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        getWindowManager2().addView(view, layoutParams);
    }

    @Override
    protected void updateViewLayout2(View view, WindowManager.LayoutParams layoutParams) {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        getWindowManager2().updateViewLayout(view, layoutParams);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference(activity);
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public void onActivityResumed(Activity activity) {
        // Set before flushing so the manager already counts as ready; the resumed task is posted
        // ahead of the queued runnables.
        handlerReady = true;
        Logger.debug("LocalFloatViewManager", "onActivityResumed");
        handler.post(new ActivityResumedTask(this, activity));
        Iterator runnables = pendingQueue.iterator();
        while (runnables.hasNext()) {
            Runnable runnable = (Runnable) runnables.next();
            handler.post(runnable);
        }
        // Cleared after every entry was posted, so each queued runnable is posted once.
        pendingQueue.clear();
    }

    public void onActivityPaused() {
        handlerReady = false;
        Logger.debug("LocalFloatViewManager", "onActivityPaused");
        handler.post(new ActivityPausedTask(this));
    }
}
