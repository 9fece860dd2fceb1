/*
 * Stand-in for the script engine's no-root reporter (it tells the engine maker's server that the
 * device runs without root; not rebuilt here). There is no such server here: it writes to the log.
 */
package com.fenbevik.norootreport;

import android.util.Log;

public class NoRootReporter {

    public static void reportNoRoot() {
        Log.d("NoRootReporter", "no-root report");
    }
}
