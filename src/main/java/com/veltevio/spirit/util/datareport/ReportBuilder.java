/*
 * Collects string parameters for one event and hands it to the shared DataReportEngine, taking the
 * parameterized path only if at least one parameter was added.
 */
package com.veltevio.spirit.util.datareport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReportBuilder {

    /**
     * Shared by every builder for the life of the process, so sendOnce sends each event id at most
     * once, whatever the parameters.
     */
    private static Set sentIds = new HashSet();

    private Map params;

    public ReportBuilder() {
        params = new HashMap();
    }

    public ReportBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void send(int eventId) {
        if (params.keySet().size() != 0) {
            DataReportEngine.getInstance().reportEventWithParams(eventId, params);
        } else {
            DataReportEngine.getInstance().reportEvent(eventId);
        }
    }

    /**
     * Reports the event id only once.
     * @param eventId the event id
     */
    public void sendOnce(int eventId) {
        if (!sentIds.contains(eventId)) {
            sentIds.add(eventId);
            send(eventId);
        }
    }
}
