/*
 * Opens the main screen where no root or shell server is available and waits for the bottom
 * failure text to show the script-environment failure message. The backend is started once for the
 * class so the start-up requests get answers. The test then checks that the shell center was left
 * unconnected in MODE_NONE.
 */
package com.veltevio.spirit.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.resources.R;
import com.garrofen.utils.h.ShellConnectCenter;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.script.view.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void mainScreenStartUpFindsNoRootAndSaysTheScriptEnvironmentFailed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bottom = activity.findViewById(R.id.main_text_run_script_fail);

        // Wait.until gives up after about ten seconds, so a message that never appears fails the
        // assertion instead of hanging the test.
        assertTrue(Wait.until(() -> bottom.getText().toString().equals("脚本环境初始化失败，查看详情")));
        assertFalse(ShellConnectCenter.getInstance().isConnected());
        assertEquals(ShellConnectCenter.MODE_NONE, ShellConnectCenter.getInstance().getEnvMode());
    }
}
