/*
 * Starts the shell server through su and then polls it until it answers. The command line carries
 * the port, the given server version, the app's package and an optional verbose switch. After a
 * failed su it returns at once. Otherwise it blocks the calling thread through the start delay and
 * then tries one handshake per second via ShellConnectCenter.
 */
package com.garrofen.utils.h;

import android.content.Context;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.PathUtils;
import com.garrofen.utils.log.Logger;

import java.io.IOException;

/**
 * Starts the shell server as root, for phones that have su. Without root the user starts it from
 * a computer over adb instead (the no-root activation guide); either way the server then
 * broadcasts ACTION_START_SHELL_SHELL_SUCC_<package> with its mode.
 */
public class ShellServerUtil {

    /**
     * Runs the server kept in the app's data folder through su, waits delaySeconds, then tries a
     * handshake once a second for up to waitSeconds. True once the server answers; false at once
     * when there is no root.
     */
    public static boolean launchServer(int serverVersion, boolean verbose, int delaySeconds, int waitSeconds) {
        Context context = AppContext.getContext();
        String command = PathUtils.getAppDataDir(context) + "/shell_server --port " + ShellConnectCenter.PORT
                + " --version " + serverVersion + " --package " + context.getPackageName() + (verbose ? " --verbose" : "");
        // An IOException from DeviceShell.su is taken to mean there is no root, so the handshake
        // loop is never reached.
        try {
            DeviceShell.su(command);
        } catch (IOException e) {
            Logger.log("ShellServerUtil", "no root, shell server not started: " + e.getMessage());
            return false;
        }
        try {
            // With delaySeconds 2 and waitSeconds 5, the server gets two seconds to start and then
            // at most five handshakes, one second apart: about seven seconds plus handshake time
            // before false. A waitSeconds of 0 or less tries no handshake at all and returns
            // false.
            Thread.sleep(delaySeconds * 1000L);
            for (int i = 0; i < waitSeconds; i++) {
                if (ShellConnectCenter.getInstance().handshake().getCode() == ShellResult.CODE_OK) {
                    return true;
                }
                Thread.sleep(1000L);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption; the launch
            // then reports false.
            Thread.currentThread().interrupt();
        }
        return false;
    }
}
