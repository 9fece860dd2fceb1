/*
 * Drives the settings screen under Robolectric against the shared backend, opening it again
 * through SettingScreens whenever a fresh read is needed. Each switch row is flipped by clicking
 * its image. Its state is read from the resource that image was created from, and PrefsUtils shows
 * what each flip stored. The licence line is checked before and after a login. The server switch
 * is checked with the static AppConfig flags raised, and the flags are restored afterwards.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.utils.prefs.PrefsUtils;
import com.protocol.messages.LoginResult;
import com.veltevio.spirit.R;
import com.veltevio.spirit.config.AppConfig;
import com.veltevio.spirit.module.script.view.activity.SplashActivity;
import com.veltevio.spirit.module.setting.SettingScreens;
import com.veltevio.user.model.UserInfoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import backend.BackendServer;

/** The settings' toggles and script time line; the hidden server switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Each constant is the row id the test drives under that name; flip and isOn both look inside
     * the row for its common_item_right_img switch image.
     */
    private static final int STOP_BY_VOLUME = R.id.setting_float_window;
    private static final int FLOAT_BY_VOLUME = R.id.setting_hot_key;
    private static final int ALWAYS_SHOW_FLOAT = R.id.setting_is_float_always_show;

    /**
     * Starts the backend once for the whole class, before any screen asks it for data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void eachToggleStoresWhatItShowsAndIsReadBack() {
        Activity main = SettingScreens.openMain();
        SettingActivity settings = SettingScreens.openSettings(main);
        // On a fresh start only STOP_BY_VOLUME is on.
        assertSwitches(settings, true, false, false);

        flip(settings, ALWAYS_SHOW_FLOAT);
        flip(settings, FLOAT_BY_VOLUME);
        flip(settings, STOP_BY_VOLUME);
        assertSwitches(settings, false, true, true);
        // Each read passes the opposite of the expected value as its default, so a key that was
        // never written fails the assertion instead of passing by default.
        assertFalse(PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true));
        assertTrue(PrefsUtils.getBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", false));
        assertTrue(PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false));

        flip(settings, ALWAYS_SHOW_FLOAT);
        assertFalse(PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", true));
        // Reopening after finish shows the switches as read back from storage: ALWAYS_SHOW_FLOAT,
        // flipped twice, is off again, while the other two keep their single flip.
        settings.finish();
        assertSwitches(SettingScreens.openSettings(main), false, true, false);
    }

    @Test
    public void scriptTimeLineShowsTheLicenceSpiritManagerHolds() {
        Activity main = SettingScreens.openMain();
        SettingActivity settings = SettingScreens.openSettings(main);
        // Before any login the line shows the login_to_use_script string rather than a licence.
        assertEquals(settings.getString(R.string.login_to_use_script), text(settings, R.id.setting_script_time));

        // Logged in (as the login screen leaves it), the licence server's answer shows: nothing
        // bought, no trial; the buy row stays.
        UserInfoManager.onLoginSucceeded(LoginResult.newBuilder().setUin(10001).setLoginKey("key").build(), "player");
        settings = SettingScreens.openSettings(main);
        assertEquals("该脚本不提供试用", text(settings, R.id.setting_script_time));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_charge_parent).getVisibility());
        // At its first draw the buy button takes its rounded gradient.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.findViewById(R.id.setting_charge).getBackground() instanceof GradientDrawable);
    }

    @Test
    public void serverSwitchShowsOnlyWhenAppConfigIsInitialized() {
        Activity main = SettingScreens.openMain();
        assertEquals(View.GONE, SettingScreens.openSettings(main).findViewById(R.id.test_switch_server).getVisibility());

        // The AppConfig flags are static and outlive this test, so the finally block puts both
        // back for the tests that run after it.
        AppConfig.initialized = true;
        try {
            SettingActivity settings = SettingScreens.openSettings(main);
            TextView serverSwitch = settings.findViewById(R.id.test_switch_server);
            assertEquals(View.VISIBLE, serverSwitch.getVisibility());
            assertEquals("切换正式/测试（当前为：正服）", serverSwitch.getText().toString());

            // One click switches to test mode, stores that choice under TEST_SERVER_CONFIG, kills
            // the current process and starts SplashActivity again.
            serverSwitch.performClick();
            assertTrue(AppConfig.testMode);
            assertTrue(PrefsUtils.getBoolean("TEST_SERVER_CONFIG", false));
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            Intent relaunch = shadowOf(settings).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        } finally {
            AppConfig.initialized = false;
            AppConfig.testMode = false;
        }
    }

    /**
     * Clicks the switch image inside the given row, the same target a user taps.
     */
    private static void flip(Activity settings, int row) {
        settings.findViewById(row).findViewById(R.id.common_item_right_img).performClick();
    }

    private static void assertSwitches(Activity settings, boolean stop, boolean floatByVolume, boolean alwaysShow) {
        assertEquals(stop, isOn(settings, STOP_BY_VOLUME));
        assertEquals(floatByVolume, isOn(settings, FLOAT_BY_VOLUME));
        assertEquals(alwaysShow, isOn(settings, ALWAYS_SHOW_FLOAT));
    }

    /**
     * A switch counts as on only when its image was created from R.drawable.switch_on; any other
     * resource reads as off.
     */
    private static boolean isOn(Activity settings, int row) {
        ImageView image = settings.findViewById(row).findViewById(R.id.common_item_right_img);
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.switch_on;
    }

    /**
     * Casts without a check, so the id must name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
