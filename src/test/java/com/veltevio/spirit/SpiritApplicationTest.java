/*
 * Checks what the application has already set up before the test body runs: the global context
 * holder, the server URLs, the download and user-info directories on disk, and which float-view
 * manager is current. No activity is opened.
 */
package com.veltevio.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.config.FilePaths;
import com.veltevio.config.UrlConfig;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.config.ServerUrls;
import com.garrofen.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SpiritApplicationTest {

    @Test
    public void startUpSetsUrlsPathsAndFloatScope() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SpiritApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getApplication());

        assertNotNull(UrlConfig.userAccountUrl);
        // Only the path suffix of the update URL is fixed, so the host part is left free.
        assertTrue(ServerUrls.updateUrl.endsWith("/update.php"));

        // The download directory must exist on disk, not just be named, and must sit under the
        // cache namespace folder.
        assertTrue(new File(CachePaths.downloadDir).isDirectory());
        assertTrue(CachePaths.downloadDir.contains(CachePaths.CACHE_DIR_NAMESPACE));
        // Only the parent directory of the user info file has to exist; the file itself may not
        // yet.
        assertTrue(new File(FilePaths.userInfoFile).getParentFile().isDirectory());

        // The UI process shows its float views inside its own activities.
        assertSame(LocalFloatViewManager.getInstance(), FloatViewController.getInstance().getCurrentManager());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppContext.getPackageName());
    }
}
