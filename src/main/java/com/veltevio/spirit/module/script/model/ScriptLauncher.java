/*
 * One static call that starts MainService in the caller's process.
 */
package com.veltevio.spirit.module.script.model;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the UI process's MainService when the main screen starts, so the script service's and
 * the user manager's events find it running.
 */
public class ScriptLauncher {

    public static void start2(Context context) {
        // Each call delivers another onStartCommand to a running service; this bare intent has no
        // extras, so MainService does nothing with it.
        context.startService(new Intent(context, MainService.class));
    }
}
