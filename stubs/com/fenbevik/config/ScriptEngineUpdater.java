/*
 * Stand-in for the script engine's updater (the host engine's part that reports its version,
 * starts its root / no-root shell server and fetches script updates from the script server; not
 * rebuilt here). The device-side shell server has its own stand-in (com.garrofen.utils.h); this
 * one starts nothing, and the script server it would ask has no newer script.
 */
package com.fenbevik.config;

import android.content.Context;
import android.util.Log;

public class ScriptEngineUpdater {

    /**
     * Always gives this fixed text, not a real engine version.
     */
    public static String getVersionInfo() {
        return "stand-in";
    }

    public static void startShellServer(Context context, boolean verbose, int retries) {
        Log.d("ScriptEngineUpdater", "start shell server: left to the device shell stand-in");
    }

    public static void checkScriptUpdate(Context context) {
        Log.d("ScriptEngineUpdater", "script update check: no newer script");
    }
}
