/*
 * Runs on the engine's thread pool for one plain event, storing a type 1 record with no key and
 * then sending the id as text to the analytics agent.
 */
package com.veltevio.spirit.util.datareport;

import com.garrofen.utils.AppContext;

class ReportSingleTask implements Runnable {

    final DataReportEngine owner;
    final int eventId;

    ReportSingleTask(DataReportEngine owner, int eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        DataReportUtil.saveEvent(eventId);
        ReportAnalytics.onEvent(AppContext.getContext(), eventId + "");
    }
}
