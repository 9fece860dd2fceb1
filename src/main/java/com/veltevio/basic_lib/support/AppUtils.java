/*
 * Helpers for installing and launching apps and for inspecting services of the current app. The
 * service helpers resolve a class and look it up in the ActivityManager's running-service list,
 * limited to this app's package. Its pid then answers whether it runs and is used to kill its
 * process. setAppMode writes the server choice to preferences.
 */
package com.veltevio.basic_lib.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    private static HashMap cache = new HashMap();

    public static boolean installApk(Context context, File apkFile) {
        boolean result = false;
        try {
            Intent i = new Intent();
            // Required when the context is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(i);
            // True only means the installer screen was launched, not that the user finished the
            // install.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean launchApp(String packageName) {
        boolean result = false;
        PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package is logged and leaves packageInfo null, so the method returns
            // false.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            // Finds the launcher-category main activities of that package; with several, the first
            // returned is started, and with none the method returns false.
            List resolveInfoList = pm.queryIntentActivities(resolveIntent, 0);
            if (resolveInfoList.iterator().hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.iterator().next();
                String pk = resolveInfo.activityInfo.packageName;
                String cls = resolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(pk, cls);
                intent.setComponent(cn);
                AppContext.getContext().startActivity(intent);
                result = true;
            }
        }
        return result;
    }

    public static boolean isServiceRunning(Context context, Class aClass) {
        String serviceClassName = aClass.getCanonicalName();
        return isServiceRunningByName(context, serviceClassName);
    }

    public static boolean isServiceRunningByName(Context context, String serviceClassName) {
        boolean result = false;
        Logger.debug("AppUtil", "serviceClassName = " + serviceClassName);
        // Empty or null names, classes that can't be loaded and any lookup error all give false; a
        // service counts as running when its pid is non-zero.
        if (!TextUtils.isEmpty(serviceClassName)) {
            try {
                Class aClass = Class.forName(serviceClassName);
                int pid = getServicePid(context, aClass);
                Logger.debug("AppUtil", "pid = " + pid);
                if (pid != 0) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getServicePid(Context context, Class aClass) {
        if (aClass == null) {
            return 0;
        } else {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE asks for as many entries as the system returns.
                List serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
                Iterator i = serviceList.iterator();
                while (i.hasNext()) {
                    ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo) i.next();
                    // Matches both the class name and this app's package, so a same-named service
                    // in another app is not counted; entries with pid 0 are skipped and the first
                    // non-zero pid wins.
                    if (aClass.getName().equals(serviceInfo.service.getClassName()) && context.getPackageName().equals(serviceInfo.service.getPackageName())) {
                        if (serviceInfo.pid != 0) {
                            Logger.debug("AppUtil", "service.pid = " + serviceInfo.pid);
                            return serviceInfo.pid;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 0 is the not-found value that isServiceRunningByName and killService test for.
            return 0;
        }
    }

    /**
     * Stores the server choice (true = test server) under the key TestServerToggleListener writes.
     */
    public static void setAppMode(Context context, boolean testMode) {
        PrefsUtils.putBoolean("TEST_SERVER_CONFIG", testMode);
    }

    public static void killService(Context context, Class aClass) {
        // Kills the whole process hosting the service, which is the caller's own process when the
        // service runs there; nothing happens when no pid is found.
        int pid = getServicePid(context, aClass);
        if (0 != pid) {
            android.os.Process.killProcess(pid);
        }
    }
}
