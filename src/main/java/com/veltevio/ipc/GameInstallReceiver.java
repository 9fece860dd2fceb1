/*
 * Relays package install and uninstall callbacks from AppInstallReceiver to the registry's notify
 * methods, which fan out to every bound client. Failures are only logged.
 */
package com.veltevio.ipc;

import android.content.Context;

import com.veltevio.app.receiver.AppInstallReceiver;

class GameInstallReceiver extends AppInstallReceiver {

    final BinderRegistry server;

    GameInstallReceiver(BinderRegistry server) {
        this.server = server;
    }


    @Override
    protected void onAppInstalled(Context context, String packageName) {
        try {
            // The registry is called in-process here, not through a binder, so only exceptions
            // from the fan-out itself could reach this catch.
            server.notifyGameInstalled(packageName);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onAppUninstalled(Context context, String packageName) {
        try {
            server.notifyGameUninstalled(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
