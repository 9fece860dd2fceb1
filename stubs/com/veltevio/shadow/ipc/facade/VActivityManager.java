/*
 * Stand-in for the virtual-app engine's activity manager (the engine is a host program, not
 * rebuilt here). Starting an installed app records it as running and in front, then tells the
 * intent's UI callback that it is open; nothing is actually run.
 */
package com.veltevio.shadow.ipc.facade;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.veltevio.shadow.VirtualCore;
import com.veltevio.shadow.ipc.interfaces.IActivityManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VActivityManager implements IActivityManager {

    private static final VActivityManager instance = new VActivityManager();

    private final Set<String> running = ConcurrentHashMap.newKeySet();
    private volatile String foreground;

    public static VActivityManager get() {
        return instance;
    }

    /**
     * 0 when the app was started, -1 when the intent names no app installed in the sandbox.
     */
    public int startActivity(Intent intent, int userId) {
        String packageName = intent.getPackage() != null ? intent.getPackage()
                : intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
        if (!VAppManager.get().isAppInstalled(packageName)) {
            return -1;
        }
        running.add(packageName);
        foreground = packageName;
        Bundle extras = intent.getExtras();
        IBinder callback = extras != null ? extras.getBinder(VirtualCore.EXTRA_UI_CALLBACK) : null;
        if (callback instanceof VirtualCore.UiCallback) {
            ((VirtualCore.UiCallback) callback).onAppOpened(packageName, userId);
        }
        return 0;
    }

    public boolean isAppRunning(String packageName, int userId) {
        return packageName != null && running.contains(packageName);
    }

    @Override
    public boolean isAppForeground(String packageName) {
        return packageName != null && packageName.equals(foreground);
    }

    /**
     * Null until an app has been started.
     */
    @Override
    public String getForegroundAppPackageName() {
        return foreground;
    }
}
