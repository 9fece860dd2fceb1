/*
 * Stand-in for the page-statistics SDK the app reports screen visits to (an outside analytics
 * service that is not rebuilt here). It only writes each visit to the log.
 */
package com.stats.agent;

import android.app.Activity;
import android.util.Log;

public class StatsAgent {

    public static void onResume(Activity activity) {
        Log.d("StatsAgent", "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d("StatsAgent", "pause " + activity.getClass().getSimpleName());
    }
}
