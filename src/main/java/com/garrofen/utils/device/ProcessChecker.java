/*
 * Reports whether the process named after a package is in the foreground by scanning
 * ActivityManager's running-process list and comparing its importance with IMPORTANCE_FOREGROUND.
 */
package com.garrofen.utils.device;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class ProcessChecker {
    public static int lastImportance = 0;

    private static void logDebug(String msg) {
    }

    // check current process's importance
    private static int getProcessImportance(Context context, String pkgName) {
        // Returned when the list is null or no process name matches; it never equals
        // IMPORTANCE_FOREGROUND, so isProcessForeground then yields false.
        int importance = 500;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfos != null) {
            for (RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                // Exact name match, so a process named like "pkg:remote" is not found.
                if (appProcess.processName.equals(pkgName)) {
                    importance = appProcess.importance;
                    logDebug("get importance by getRunningAppProcesses pid " + appProcess.pid + " importance is " + appProcess.importance);
                    break;
                }
            }
        }
        return importance;
    }

    public static boolean isProcessForeground(Context context, String pkgName) {
        return getProcessImportance(context, pkgName) == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
