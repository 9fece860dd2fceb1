/*
 * Two helpers built on Android system services. One walks the running-process list and kills each
 * process whose name matches, writing a marker file before every kill. The other resolves a
 * package's launcher activity through PackageManager and starts it as a new task. Both return a
 * boolean instead of throwing when nothing matches.
 */
package com.garrofen.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.garrofen.utils.log.Logger;

import java.util.Iterator;
import java.util.List;

public class AppProcessUtils {

    public static boolean killProcessesByName(Context context, String processName) {
        boolean killed = false;
        //杀死目的进程
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // There is no early exit, so every process with this name is killed and the marker is
        // written once per kill; killed becomes true on the first match.
        for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
            if (pi.processName.equals(processName) && (pi.pid != 0)) {
                //先写marker文件
                MarkerFileWriter.getInstance().writeMarker();
                killed = true;
                Logger.debug("MulProcess", "kill : " + pi.pid);
                android.os.Process.killProcess(pi.pid);
            }
        }
        return killed;
    }


    public static boolean launchApp(String pkgName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean started = false;
        PackageInfo packageinfo = null;
        try {
            packageinfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An unknown package has already been logged by the catch above, so it is reported as
        // false before any activity query is made.
        if (packageinfo == null) {
            return false;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent, 0);

        Iterator<ResolveInfo> it = resolveinfoList.iterator();
        // Only the first launcher activity returned is started; an empty query result leaves
        // started false.
        if (it.hasNext()) {
            ResolveInfo resolveinfo = it.next();
            String pkgName2 = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the given context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(pkgName2, className);
            intent.setComponent(cn);
            context.startActivity(intent);
            started = true;
        }
        return started;
    }
}
