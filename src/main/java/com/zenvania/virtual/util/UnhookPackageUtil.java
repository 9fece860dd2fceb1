/*
 * Returns the unhooked PackageManager from the VirtualCore singleton. It fetches it on every call
 * rather than caching it.
 */
package com.zenvania.virtual.util;

import android.content.pm.PackageManager;

import com.veltevio.shadow.VirtualCore;

/**
 * The package manager of the device itself, past the virtual-app engine's hooks, so that lists of
 * installed apps show the device's apps rather than the sandbox's.
 */
public class UnhookPackageUtil {

    public static PackageManager getPackageManager() {
        return VirtualCore.get().getUnHookPackageManager();
    }
}
