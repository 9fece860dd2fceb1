/*
 * A static pass-through that holds no state; whether the check runs on the caller's thread is left
 * to ScriptEngineUpdater.
 */
package com.veltevio.script.model;

import android.content.Context;

import com.fenbevik.config.ScriptEngineUpdater;

/**
 * With the app's update check, the script engine is asked to look for newer copies of the
 * scripts it keeps (the engine keeps the script files and fetches their updates).
 */
public class ScriptUpdateNotifier {

    public static void checkScriptUpdate(Context context) {
        ScriptEngineUpdater.checkScriptUpdate(context);
    }
}
