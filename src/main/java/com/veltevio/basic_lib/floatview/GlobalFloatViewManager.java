/*
 * Float view manager that shows views in overlay windows instead of an activity window. It may
 * post work from construction because it does not wait for an activity. init must run before views
 * are added, since it fetches the WindowManager through AppContext. Both add and update force the
 * overlay window type, chosen by Android version, before handing the params to the WindowManager.
 */
package com.veltevio.basic_lib.floatview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.garrofen.utils.AppContext;

public class GlobalFloatViewManager extends FloatViewManager {
    private static volatile GlobalFloatViewManager instance;
    protected WindowManager windowManager;

    public static GlobalFloatViewManager getInstance() {
        if (instance == null) {
            synchronized (GlobalFloatViewManager.class) {
                if (instance == null) {
                    instance = new GlobalFloatViewManager();
                }
            }
        }
        return instance;
    }

    private GlobalFloatViewManager() {
        // No activity lifecycle gates this manager, unlike the local one, which flips this flag on
        // resume and pause.
        handlerReady = true;
    }


    @Override
    public void init() {
        super.init();
        windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected WindowManager getWindowManager2() {
        return windowManager;
    }

    @Override
    protected void addViewToWindow(View view, WindowManager.LayoutParams layoutParams) {
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        getWindowManager2().addView(view, layoutParams);
    }

    @Override
    protected void updateViewLayout2(View view, WindowManager.LayoutParams layoutParams) {
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        getWindowManager2().updateViewLayout(view, layoutParams);
    }
}
