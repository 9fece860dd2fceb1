/*
 * Loops forever on its own thread, waking every intervalSeconds to set the given process's oom_adj
 * through the shell server connection. Each pass connects first if needed. It then makes
 * /proc/<pid>/oom_adj writable and runs the oom_adj_mdf binary from the app data directory with
 * the pid and 0. Finally it sets the file back to read-only, logging each shell result.
 */
package com.veltevio.script.model;

import android.content.Context;

import com.garrofen.utils.PathUtils;
import com.garrofen.utils.h.ShellConnectCenter;

import java.util.Locale;

final class OomAdjRunnable implements Runnable {
    final int intervalSeconds;
    final int pid;
    final Context context;

    OomAdjRunnable(int intervalSeconds, int pid, Context context) {
        this.intervalSeconds = intervalSeconds;
        this.pid = pid;
        this.context = context;
    }

    @Override
    public void run() {
        // There is no exit condition, so the thread lives until its process dies; an exception
        // ends only the current pass.
        while (true) {
            try {
                // int arithmetic: an interval of 30 sleeps 30000 ms, and intervals above 2147483
                // seconds would overflow the product.
                Thread.sleep(intervalSeconds * 1000);
                ScriptService.logScript("ScriptService", "use shell server to mdf oom_adj");
                if (!ShellConnectCenter.getInstance().isConnected()) {
                    ScriptService.logScript("ScriptService", "use shell server to mdf oom_adj, no connect, connect first");
                    ShellConnectCenter.getInstance().handshake();
                }
                // Checked again after the handshake, so a failed handshake skips this pass and the
                // loop retries after the next sleep.
                if (ShellConnectCenter.getInstance().isConnected()) {
                    String readWriteAuth = String.format(Locale.ENGLISH, "chmod 777 /proc/%d/oom_adj", pid);
                    String result = ShellConnectCenter.getInstance().executeShell(readWriteAuth, null).toString();
                    ScriptService.logScript("ScriptService", result);

                    String cmd = PathUtils.getAppDataDir(context) + "/oom_adj_mdf " + pid + " 0";
                    result = ShellConnectCenter.getInstance().executeShell(cmd, null).toString();
                    ScriptService.logScript("ScriptService", "modify oom_adj," + "result = " + result);
                    // Restores read-only mode only after the write, so the value set by
                    // oom_adj_mdf stays in place between passes.
                    String onlyReadAuth = String.format(Locale.ENGLISH, "chmod 444 /proc/%d/oom_adj", pid);
                    result = ShellConnectCenter.getInstance().executeShell(onlyReadAuth, null).toString();
                    ScriptService.logScript("ScriptService", result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
