/*
 * Reports whether PackageManager knows a package. A NameNotFoundException is swallowed and leaves
 * packageInfo null, so the method returns false instead of throwing.
 */
package com.garrofen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean exists = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo != null) {
            exists = true;
        }
        return exists;
    }
}
