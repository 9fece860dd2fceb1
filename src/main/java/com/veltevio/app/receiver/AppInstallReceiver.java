/*
 * Turns the system's package added and removed broadcasts into two hooks. It reads the package
 * name from the intent's package: data, and ignores broadcasts that carry none.
 */
package com.veltevio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Receives the system's package broadcasts and hands the package name to onAppInstalled or
 * onAppUninstalled. Register it with getIntentFilter().
 */
public abstract class AppInstallReceiver extends BroadcastReceiver {

    /**
     * Package added and removed, for "package:" data.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // ACTION_PACKAGE_ADDED is also sent for an update, and that case reaches onAppInstalled as
        // well.
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data uri, so a filter without this scheme would not
        // match them.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For data "package:com.example.app", getSchemeSpecificPart gives "com.example.app".
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null) {
            return;
        }
        // Any other action reaching the receiver is ignored.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            onAppInstalled(context, packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // An update removes the old package with EXTRA_REPLACING and adds the new one: that
            // is an install, not an uninstall.
            onAppUninstalled(context, packageName);
        }
    }

    protected abstract void onAppInstalled(Context context, String packageName);

    protected abstract void onAppUninstalled(Context context, String packageName);
}
