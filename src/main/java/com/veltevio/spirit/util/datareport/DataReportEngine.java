/*
 * Records numbered events without blocking the caller: the one shared engine hands each event to a
 * three-thread pool, where a task saves it to the local report store and forwards it to the
 * analytics agent. Callers reach it through getInstance and ReportBuilder, and the static
 * uploadData pushes stored records to the server.
 */
package com.veltevio.spirit.util.datareport;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataReportEngine {
    private ExecutorService executor = null;
    private static volatile DataReportEngine instance = null;
    private DataReportEngine() {
        if(executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }
    /**
     * The volatile field and the second null check inside the lock make concurrent first calls
     * share one engine.
     */
    public static DataReportEngine getInstance() {
        if(instance == null) {
            synchronized (DataReportEngine.class) {
                if (instance == null) {
                    instance = new DataReportEngine();
                }
            }
        }
        return instance;
    }


    public static void uploadData(){
        DataReportUtil.uploadData(AppContext.getContext());
    }

    public void reportEvent(final int eventId) {
        Logger.debug("DataReportEngine","DataReport:" + eventId);
        executor.execute(new ReportSingleTask(this,eventId));
    }

    public void reportEventWithParams(final int eventId, final Map params) {
        Logger.debug("DataReportEngine","DataReport: Ex:" + eventId);
        for(Object key:params.keySet()){
            Logger.debug("DataReportEngine","DataReport: ExKey:" + key+ ", " + params.get(key));
        }
        executor.execute(new ReportExTask(this,eventId,params));
    }

    public ReportBuilder createBuilder() {
        return new ReportBuilder();
    }
}
