/*
 * Stand-in for the event-analytics SDK the app sends its report events to (an outside analytics
 * service that is not rebuilt here). It only writes each event to the log.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("AnalyticsAgent", "event " + eventId);
    }

    public static void onEventWithParams(Context context, String eventId, Map params) {
        Log.d("AnalyticsAgent", "event " + eventId + " " + params);
    }
}
