/*
 * Passes events straight to AnalyticsAgent with the given context and the event id as a string; it
 * keeps no state of its own.
 */
package com.veltevio.spirit.util.datareport;

import android.content.Context;

import com.analytics.agent.AnalyticsAgent;

import java.util.Map;

public class ReportAnalytics {

    public static void onEvent(Context context, String eventId) {
        AnalyticsAgent.onEvent(context, eventId);
    }

    public static void onEventWithParams(Context context, String eventId, Map params) {
        AnalyticsAgent.onEventWithParams(context, eventId, params);
    }
}
