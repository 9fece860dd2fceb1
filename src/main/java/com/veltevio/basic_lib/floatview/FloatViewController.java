/*
 * Process-wide entry point that wires both float view managers into the app and picks the one
 * callers use. init must run with the Application before rotation is forwarded; it registers
 * lifecycle callbacks for the activity-scoped manager and initializes the overlay manager.
 * getCurrentManager chooses by scope, which defaults to LOCAL.
 */
package com.veltevio.basic_lib.floatview;

import android.app.Application;
import android.content.res.Configuration;

public class FloatViewController {
    private static volatile FloatViewController instance;
    private FloatViewScope scope = FloatViewScope.LOCAL;
    private boolean initialized = false;
    /**
     * Starts at -1, which no Configuration orientation value equals, so the first call after init
     * always counts as a rotation.
     */
    private int orientation = -1;

    public static FloatViewController getInstance() {
        if (instance == null) {
            synchronized (FloatViewController.class) {
                if (instance == null) {
                    instance = new FloatViewController();
                }
            }
        }
        return instance;
    }

    private FloatViewController() {

    }

    public void init(Application application) {
        LocalFloatViewManager.getInstance().registerLifecycle(application);
        GlobalFloatViewManager.getInstance().init();
        initialized = true;
    }

    public void setScope(FloatViewScope scope) {
        this.scope = scope;
    }

    public FloatViewManager getCurrentManager() {
        if (scope == FloatViewScope.LOCAL) {
            return LocalFloatViewManager.getInstance();
        } else if (scope == FloatViewScope.GLOBAL) {
            return GlobalFloatViewManager.getInstance();
        } else {
            // Reached only when setScope was given null.
            return null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Calls made before init are ignored and don't record the orientation.
        if (initialized && newConfig.orientation != this.orientation) {
            this.orientation = newConfig.orientation;

            LocalFloatViewManager.getInstance().onScreenRotated();
            GlobalFloatViewManager.getInstance().onScreenRotated();
        }
    }
}
