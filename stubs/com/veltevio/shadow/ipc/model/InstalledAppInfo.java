/*
 * Stand-in for the virtual-app engine's record of an app installed in the sandbox (the engine is a
 * host program, not rebuilt here).
 */
package com.veltevio.shadow.ipc.model;

import android.content.pm.PackageInfo;

public class InstalledAppInfo {
    /**
     * The apk the app was installed from.
     */
    public String apkPath;
    private final PackageInfo packageInfo;

    public InstalledAppInfo(String apkPath, PackageInfo packageInfo) {
        this.apkPath = apkPath;
        this.packageInfo = packageInfo;
    }

    /**
     * The package as read from the apk at install time, the same for every user.
     */
    public PackageInfo getPackageInfo(int userId) {
        return packageInfo;
    }
}
