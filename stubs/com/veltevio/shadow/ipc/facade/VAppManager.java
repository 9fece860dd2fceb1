/*
 * Stand-in for the virtual-app engine's app manager (the engine is a host program, not rebuilt
 * here). It keeps the apps installed into the sandbox in memory, by package name, so that install,
 * is-installed and the launch intent answer from what was installed.
 */
package com.veltevio.shadow.ipc.facade;

import android.content.pm.PackageInfo;

import com.garrofen.utils.AppContext;
import com.veltevio.shadow.ipc.model.InstallResult;
import com.veltevio.shadow.ipc.model.InstalledAppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VAppManager {

    private static final VAppManager instance = new VAppManager();

    private final Map<String, InstalledAppInfo> installed = new ConcurrentHashMap<>();

    public static VAppManager get() {
        return instance;
    }

    /**
     * Reads the apk's package and keeps it, replacing an earlier install of the same package. The
     * flags (the engine's install strategy) are not looked at. An apk that cannot be read fails.
     */
    public InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        PackageInfo info = apkPath == null ? null
                : AppContext.getContext().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            result.error = "cannot read package: " + apkPath;
            return result;
        }
        installed.put(info.packageName, new InstalledAppInfo(apkPath, info));
        result.isSuccess = true;
        return result;
    }

    public boolean isAppInstalled(String packageName) {
        return packageName != null && installed.containsKey(packageName);
    }

    /**
     * Null when the package is not installed.
     */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return packageName == null ? null : installed.get(packageName);
    }
}
