/*
 * Runs on the engine's thread pool for one parameterized event: it stores a type 2 record, then
 * sends the event to the analytics agent with the id as decimal text, e.g. 42 becomes "42".
 */
package com.veltevio.spirit.util.datareport;

import com.garrofen.utils.AppContext;

import java.util.Map;

class ReportExTask implements Runnable {

    final DataReportEngine owner;
    final int eventId;
    final Map params;

    ReportExTask(DataReportEngine owner, int eventId, Map params) {
        this.owner = owner;
        this.eventId = eventId;
        this.params = params;
    }

    @Override
    public void run() {
        DataReportUtil.saveRecordWithParams(eventId, params);
        ReportAnalytics.onEventWithParams(AppContext.getContext(), eventId + "", params);
    }
}
