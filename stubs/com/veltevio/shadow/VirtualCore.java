/*
 * Stand-in for the core of the virtual-app engine (the sandbox host program that installs and runs
 * other apps inside this one; it is not rebuilt here). Installed apps are what VAppManager holds,
 * launches are what VActivityManager records; the host's own package manager is the unhooked one.
 */
package com.veltevio.shadow;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;

import com.garrofen.utils.AppContext;
import com.veltevio.shadow.ipc.facade.VActivityManager;
import com.veltevio.shadow.ipc.facade.VAppManager;

public class VirtualCore {

    /**
     * The extra under which setUiCallback leaves the callback in the launch intent.
     */
    public static final String EXTRA_UI_CALLBACK = "_VA_|_ui_callback_";

    private static final VirtualCore instance = new VirtualCore();

    public static VirtualCore get() {
        return instance;
    }

    /**
     * The host's package manager, which sees the apps installed on the device, not the sandbox's.
     */
    public PackageManager getUnHookPackageManager() {
        return AppContext.getContext().getPackageManager();
    }

    /**
     * The launcher intent of an app installed in the sandbox, or null when it is not installed.
     */
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!VAppManager.get().isAppInstalled(packageName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * VActivityManager.startActivity tells the callback once the app of this intent is open.
     */
    public void setUiCallback(Intent intent, UiCallback callback) {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_UI_CALLBACK, callback);
        intent.putExtras(extras);
    }

    public boolean isAppRunning(String packageName, int userId) {
        return VActivityManager.get().isAppRunning(packageName, userId);
    }

    /**
     * Told when a launched app is open.
     */
    public static class UiCallback extends Binder {
        public void onAppOpened(String packageName, int userId) {
        }
    }
}
