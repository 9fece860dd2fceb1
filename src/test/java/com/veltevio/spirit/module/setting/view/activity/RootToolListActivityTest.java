/*
 * Opens the root tool list through settings, the script check and the root mode page. It then
 * checks the first page from the server, one tool's download request, the install intent after a
 * finished download and the next page loaded on scroll. Robolectric's ShadowDownloadManager stands
 * in for the system service, so the test reads requests by index and marks one complete by hand.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.setting.SettingScreens;
import com.zalroren.IdRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import backend.BackendServer;

/** The root tools list, paged in from the server, and a tool's download. */
@RunWith(RobolectricTestRunner.class)
public class RootToolListActivityTest {

    /**
     * The base URL returned by BackendServer.start, used to build the expected download URLs.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @Test
    public void aDownloadGoesToTheDownloadManagerThenInstallsAndTheListPagesIn() {
        ScriptSettingActivity check = SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_script_check);
        RootToolListActivity tools = SettingScreens.tap(SettingScreens.tap(check, IdRes.script_state_root_layout),
                IdRes.download_root_tool_layout);
        // adapter is set once the first page arrives, and that page holds 15 tools.
        assertTrue(Wait.until(() -> tools.adapter != null));
        assertEquals(15, tools.adapter.getItemCount());
        RecyclerView list = tools.findViewById(R.id.root_tool_list_recycler_view);
        View first = list.getChildAt(0);
        assertEquals("一键Root大师", ((TextView) first.findViewById(R.id.common_holder_name)).getText().toString());


        // The phone's download provider numbers downloads from 1, Robolectric's from 0 (which the
        // downloader takes for a failure): an earlier download holds 0.
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(Uri.parse(server + "/earlier.apk")));
        first.findViewById(R.id.common_holder_btn).performClick();
        ShadowDownloadManager manager = shadowOf(downloads);
        // Two requests: the earlier one at index 0 and the tool's at index 1.
        assertEquals(2, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(1);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertEquals(server + "/download/tools/com.example.root.master.apk", shadowRequest.getUri().toString());
        assertEquals("一键Root大师", shadowRequest.getTitle().toString());
        assertEquals("application/vnd.android.package-archive", shadowRequest.getMimeType().toString());

        // Equal total and received sizes with a successful status mark the download complete,
        // which sets off the app's install step.
        shadowRequest.setTotalSize(5242880);
        shadowRequest.setBytesSoFar(5242880);
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent[] install = new Intent[1];
        // The install may be started through the application rather than the activity, so
        // SettingScreens.started checks both.
        assertTrue(Wait.until(() -> (install[0] = SettingScreens.started(tools)) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // Scrolled to the end, the list asks for the next page from where it ends.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The next page adds one row, so 15 becomes 16.
        assertTrue(Wait.until(() -> tools.adapter.getItemCount() == 16));
    }
}
