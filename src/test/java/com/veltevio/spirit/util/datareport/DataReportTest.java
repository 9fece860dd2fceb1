/*
 * Checks the data report path against the backend. Events reported through DataReportEngine land
 * as rows in ReportDatabase, one upload sends them to CommonService and empties the table, and a
 * second upload inside the throttle window sends nothing. A separate ReportDatabase on the same
 * context reads the stored rows, and CommonService's counter measures what the server received.
 */
package com.veltevio.spirit.util.datareport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veltevio.spirit.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;
import backend.CommonService;

@RunWith(RobolectricTestRunner.class)
public class DataReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void eventsAreStoredThenUploadedOnceAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReportDatabase database = new ReportDatabase(context);
        // Reports are stored asynchronously, hence the wait for both rows.
        DataReportEngine.getInstance().reportEvent(1007);
        DataReportEngine.getInstance().reportEventWithParams(1301, Collections.singletonMap("state", "1"));
        assertTrue(Wait.until(() -> database.loadRecords().size() == 2));
        // The last upload was long ago (the throttle is three minutes); the rows are of an
        // earlier second than the upload.
        if (DataReportUtil.prefs != null) {
            DataReportUtil.prefs.edit().putInt("dataReport", 0).commit();
        }
        Thread.sleep(1100);
        // The counter is taken as a base, so events sent by earlier tests do not affect the count.
        int before = CommonService.reportedEvents();

        DataReportEngine.uploadData();
        assertTrue(Wait.until(() -> database.loadRecords().isEmpty()));
        assertEquals(before + 2, CommonService.reportedEvents());

        // Within three minutes of an upload nothing is sent again.
        DataReportEngine.getInstance().reportEvent(1008);
        assertTrue(Wait.until(() -> database.loadRecords().size() == 1));
        DataReportEngine.uploadData();
        // The sleep gives any upload that did start time to reach the server before the count is
        // compared.
        Thread.sleep(300);
        assertEquals(before + 2, CommonService.reportedEvents());
    }
}
