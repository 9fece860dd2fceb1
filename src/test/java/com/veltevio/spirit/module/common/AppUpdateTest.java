package com.veltevio.spirit.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.common.view.activity.UpdateDialogActivity;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.spirit.module.setting.view.activity.SettingActivity;
import com.spirit.app.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;
import backend.CommonService;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void noUpdate() throws Exception {
        CommonService.offerUpdate("1.0", 101);
    }

    /** The main screen checks for an update by itself; the offer opens the update page. */
    @Test
    public void startUpCheckShowsTheOfferAndDownloadsTheApkForInstall() throws Exception {
        CommonService.offerUpdate("2.0.0", 101);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent page = waitForStart(UpdateDialogActivity.class);

        Dialog dialog = openUpdatePage(page);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.common_dialog_btn_neg).getVisibility());

        dialog.findViewById(R.id.common_dialog_btn_pos).performClick();
        File apk = new File(CachePaths.downloadDir + UpdateDialogActivity.pendingUpdate.getApk().getId());
        Intent install = waitForStart(null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("spirit 2.0.0", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
    }

    /** A forced update leaves no way past it: the dialog has no "later" button. */
    @Test
    public void forcedUpdateFromSettingsHasNoWayOut() throws Exception {
        CommonService.offerUpdate("2.0.0", 103);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.veltevio.spirit.R.id.setting_update).performClick();

        Dialog dialog = openUpdatePage(waitForStart(UpdateDialogActivity.class));
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_btn_neg).getVisibility());
    }

    /** A version with a suffix is still older than the pending forced update, which stays. */
    @Test
    public void forcedUpdateStaysPendingForAnOlderSuffixedVersion() {
        String installed = DeviceInfo.appVersion;
        DeviceInfo.appVersion = "1.0.3-beta";
        try {
            AppUpdateManager.savePendingUpdate(103, "1.0.4");
            assertTrue(AppUpdateManager.shouldCheckUpdate());
            assertTrue(AppUpdateManager.hasPendingUpdate());
        } finally {
            DeviceInfo.appVersion = installed;
            AppUpdateManager.savePendingUpdate(0, "");
        }
    }

    private static Dialog openUpdatePage(Intent intent) {
        Activity page = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(R.id.common_dialog_content);
        assertTrue(message.getText().toString().contains("修复了脚本启动失败的问题"));
        assertTrue(!page.isFinishing());
        return dialog;
    }

    /** The next activity the app starts of this class (any class when null). */
    private static Intent waitForStart(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        assertTrue(Wait.until(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (cls == null || (next.getComponent() != null
                        && next.getComponent().getClassName().equals(cls.getName()))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }
}
