/*
 * Finishes an upload started by DataReportUtil.uploadData: both outcomes clear the in-flight flag,
 * and only a body of exactly "1" counts as success. It reads the prefs, nowSeconds and context
 * that uploadData stored, and eventId holds the data time of the batch's first record.
 */
package com.veltevio.spirit.util.datareport;

import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.net.dispatch.RequestResult;
import com.garrofen.utils.log.Logger;

final class ReportCallback implements RequestCallback {

    final int eventId;

    ReportCallback(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public void onSuccess(RequestResult result) {
        DataReportUtil.isUpdating = false;

        Logger.debug("DataReportUtil", "response data " + result.data);

        byte[] data = (byte[]) result.data;

        if (data != null) {
            String reponseStr = new String(data);
            Logger.debug("DataReportUtil", "reponseStr:" + reponseStr);
            // On success the stored upload time becomes nowSeconds and records from eventId up to,
            // but not including, nowSeconds are deleted; any other body, or null data, keeps the
            // records and the old time, so the next uploadData call tries again.
            if(reponseStr.equals("1")) {
                //更新成功则把上报的时间存储进去
                DataReportUtil.prefs.edit()
                        .putInt("dataReport", DataReportUtil.nowSeconds)
                        .apply();
                Logger.debug("DataReportUtil", "upload success");

                DataReportUtil.clearRecords(DataReportUtil.appContext, eventId, DataReportUtil.nowSeconds);
            } else {
                Logger.debug("DataReportUtil", "result no correct upload failed" );
            }
        }
    }

    @Override
    public void onError(RequestResult result) {
        // The records stay in the store for a later upload.
        DataReportUtil.isUpdating = false;
        Logger.debug("DataReportUtil", "onFailure upload failed" + result.errorCode + ", " + result.data);
    }

    @Override
    public void onProgress(int total, int current) {

    }
}
