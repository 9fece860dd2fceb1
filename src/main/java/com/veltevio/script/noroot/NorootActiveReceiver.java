/*
 * Reacts to the package-scoped shell-start broadcast by marking the shell disconnected and
 * starting a new async handshake. The result reaches NorootActiveStateCenter on the main thread
 * through ModeCallback. register must run before any such broadcast can arrive.
 */
package com.veltevio.script.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garrofen.utils.h.ShellConnectCenter;
import com.garrofen.utils.log.Logger;

/**
 * 这个广播，用于知道shell激活的状态
 * 1 root还是非root
 * 2 激活成功了还是失败了
 */
public class NorootActiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = ShellConnectCenter.getInstance().isConnected();
        int mode = ShellConnectCenter.getInstance().getEnvMode();
        // When the shell is already connected in env mode 2, the broadcast is ignored: no
        // handshake runs and no listener is notified.
        if (connected && mode == 2) {
            return;
        }

        String name = "shell";
        // Without MODE_NAME the name stays "shell". Only the exact value "root" selects root mode,
        // so "ROOT" counts as non-root.
        if (intent.hasExtra("MODE_NAME")) {
            name = intent.getStringExtra("MODE_NAME");
        }
        Logger.log("NorootActiveReceiver", "modeName "+name);
        boolean root = "root".equals(name);
        ShellConnectCenter.getInstance().setConnected(false);
        ShellConnectCenter.getInstance().handshakeAsync(new ModeCallback(this, root));
    }

    public void register(Context context) {
        // The action ends in the package name, so only broadcasts for this app's package match.
        IntentFilter startFilter = new IntentFilter("ACTION_START_SHELL_SHELL_SUCC_" + context.getPackageName());
        context.registerReceiver(this, startFilter);
    }
}
