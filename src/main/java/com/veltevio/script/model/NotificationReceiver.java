/*
 * Holds one helper that asks the system status bar to collapse its panels.
 */
package com.veltevio.script.model;

import android.content.Context;
import android.os.Build;

import com.garrofen.utils.log.Logger;

import java.lang.reflect.Method;

/**
 * Status bar notices of the script service.
 */
public class NotificationReceiver {

    /**
     * Closes the notification shade. The status bar service has no public call for it, so it is
     * reached by reflection; where the system refuses, the shade stays as it is.
     */
    public static void collapseStatusBar(Context context) {
        try {
            // statusbar is the system's name for the status bar service; a null result ends the
            // call quietly.
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar == null) {
                return;
            }
            // collapsePanels is looked up from API 17 on and collapse before that; a missing
            // method throws and is logged below.
            Method collapse = statusBar.getClass().getMethod(
                    Build.VERSION.SDK_INT >= 17 ? "collapsePanels" : "collapse");
            collapse.invoke(statusBar);
        } catch (Exception e) {
            Logger.error("NotificationReceiver", e);
        }
    }
}
