/*
 * Tests the start-script button on the main screen for four cases: logged out, logged in with
 * nothing bought, the first-start hint's set-up button, and a forbidden script. openMain builds
 * MainActivity and waits for SpiritManager's script info. start taps the start button and then the
 * chosen button of the first-start hint. Results are read from three places: started activities,
 * started services (floatBallStarted looks for FloatViewService), and the texts of float views on
 * the activity's window (floatTexts). After each test the local float views are removed and the
 * main looper is idled.
 */
package com.veltevio.spirit.module.script.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.resources.R;
import com.garrofen.utils.prefs.PrefsUtils;
import com.protocol.messages.LoginResult;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.module.script.view.activity.BuyWebViewActivity;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.user.model.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartScriptTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** The screen's float dialogs leave with it. */
    @After
    public void closeFloatViews() {
        // These are the views of LocalFloatViewManager, the screen's own float dialogs, not the
        // global float ball's.
        LocalFloatViewManager.getInstance().removeAllViews();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with the script's card and the user's licence in. */
    private static MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait's false result is dropped, so if the info never arrives the test goes on and
        // fails at a later step.
        Wait.until(() -> SpiritManager.getInstance().getSpiritInfo() != null);
        return activity;
    }

    /** Start, then the first-start hint's button (R.id.common_dialog_btn_neg / _pos). */
    private static void start(MainActivity activity, int hintButton) {
        activity.findViewById(R.id.main_button_start_script).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(hintButton).performClick();
        // Waiting until the hint is hidden means the texts and intents checked afterwards come
        // from after the hint.
        Wait.until(() -> !hint.isShowing());
    }

    @Test
    public void notLoggedInStartAsksToLogIn() {
        MainActivity activity = openMain();
        start(activity, R.id.common_dialog_btn_neg);

        assertTrue(Wait.until(() -> floatTexts(activity).contains("需要登录后才行运行脚本")));
        // No FloatViewService was started, so the login check stopped the start before the ball.
        assertFalse(floatBallStarted());
    }

    @Test
    public void loggedInWithNothingBoughtStartGoesToTheBuyPage() {
        // A login as the app keeps it.
        UserInfoManager.onLoginSucceeded(LoginResult.newBuilder().setUin(10001).setLoginKey("key-1").build(), "tester");
        MainActivity activity = openMain();
        start(activity, R.id.common_dialog_btn_neg);

        Intent buy = shadowOf(activity).getNextStartedActivity();
        // The buy URL carries the script id and no tab; the activation code button below expects
        // the same URL with &tab=1 added.
        String buyUrl = System.getProperty("spirit.server") + "/buy.html?script=1024";
        assertEquals(BuyWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(buyUrl, buy.getStringExtra("webview_url"));
        assertFalse(floatBallStarted());

        BuyWebViewActivity page = Robolectric.buildActivity(BuyWebViewActivity.class, buy).setup().get();
        WebView webView = page.findViewById(com.spirit.app.R.id.activity_webview_ex_webview);
        // Building BuyWebViewActivity from the started intent shows it loads exactly the URL it
        // was handed.
        assertEquals(buyUrl, shadowOf(webView).getLastLoadedUrl());

        // The activation code opens the same page on its second tab.
        activity.findViewById(R.id.main_button_activation_code).performClick();
        assertEquals(buyUrl + "&tab=1", shadowOf(activity).getNextStartedActivity().getStringExtra("webview_url"));
        // Runs what the clicks queued so it doesn't spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartHintsSetUpButtonOpensTheOverlayPermissionScreen() {
        MainActivity activity = openMain();
        start(activity, R.id.common_dialog_btn_pos);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's entry.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The queue is dropped: no login prompt follows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(floatTexts(activity).isEmpty());
    }

    @Test
    public void forbiddenSpiritShowsTheNoticeAndNothingElse() {
        MainActivity activity = openMain();
        // As the script service's report of a forbidden spirit leaves it.
        PrefsUtils.putBoolean("IS_SPIRIT_FORBIDDEN", true);
        activity.findViewById(R.id.main_button_start_script).performClick();

        assertTrue(Wait.until(() -> floatTexts(activity).contains("非常抱歉，该脚本已停止运营。")));
        // Robolectric resets ShadowDialog between tests, so null means this tap showed no dialog,
        // not even the first-start hint.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(floatBallStarted());
    }

    /** Whether the app has started the float ball's service (the licence gate let the start pass). */
    static boolean floatBallStarted() {
        Intent intent;
        // Drains the started-service queue. Each call uses up one intent, so a second call in the
        // same test only sees later starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(FloatViewService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the float views the main screen shows in its window. */
    static List<String> floatTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            // The decor view is the activity's own content, so skipping it leaves only the views
            // added on top, such as the float dialogs.
            if (view != activity.getWindow().getDecorView()) {
                collect(view, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // hidden texts are left out. A TextView is collected but its own children are not
        // searched.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Walks the tree depth-first in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
