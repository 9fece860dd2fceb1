/*
 * Logs a registered user out through the settings confirm dialog while a fake script client is
 * bound in BinderContentProvider's script service. It then checks that the user info, the saved
 * user file and the script were all cleared. AccountSteps drives the screens, and closeAll after
 * each test keeps any screen from carrying over.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltevio.config.FilePaths;
import com.veltevio.ipc.BinderContentProvider;
import com.veltevio.ipc.BinderRegistry;
import com.veltevio.script.ScriptClientStub;
import com.veltevio.spirit.R;
import com.veltevio.spirit.module.account.view.activity.AccountSteps;
import com.veltevio.user.model.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutConfirmListenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        AccountSteps.closeAll();
    }

    /** Log out in settings: user info cleared, the running script told to stop through the binder. */
    @Test
    public void logOut() throws Exception {
        AccountSteps.registerAndLogIn("tester31", "secret31");
        RunningScript script = new RunningScript();
        // The client is bound before logout so the stop call has a receiver; the finally block
        // unbinds it even when an assertion fails.
        BinderContentProvider.getScriptService().bind(BinderRegistry.KEY_SCRIPT_CLIENT, script);
        try {
            SettingActivity settings = AccountSteps.openSettings();
            AccountSteps.click(settings, R.id.setting_logout);
            // The dialog must show the logout tips before it is confirmed.
            assertEquals(settings.getString(R.string.logout_tips), AccountSteps.dialogText());
            AccountSteps.confirmDialog();

            // stopped changes only through stopScript, so true means the logout reached the bound
            // client.
            assertTrue(script.stopped);
            assertFalse(UserInfoManager.getUserInfo().isLogined());
            assertEquals("", UserInfoManager.getUserInfo().getLoginKey());
            assertFalse(new File(FilePaths.userInfoFile).exists());
            // AccountSteps also records that a script stop was requested, checked apart from the
            // client's own flag.
            assertTrue(AccountSteps.scriptStopRequested());
        } finally {
            BinderContentProvider.getScriptService().unbind(BinderRegistry.KEY_SCRIPT_CLIENT);
        }
    }

    /** A script client process with its script running. */
    static class RunningScript extends ScriptClientStub {
        /**
         * Starts false, so isScriptRunning reports a running script until stopScript is called.
         */
        boolean stopped;

        @Override
        public boolean isScriptRunning() {
            return !stopped;
        }

        @Override
        public void stopScript() {
            stopped = true;
        }

        /**
         * The remaining calls do nothing, since the test looks only at stopping.
         */
        @Override
        public void startScript(int gameId) {
        }

        @Override
        public void onVolumeChange(boolean volumeDown) {
        }

        @Override
        public void stopProcess() {
        }

        @Override
        public void stopAll() {
        }
    }
}
