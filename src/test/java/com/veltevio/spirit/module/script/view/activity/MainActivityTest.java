package com.veltevio.spirit.module.script.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resources.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.user.model.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * The main screen as the start reaches it: the script card from the stand-in, the author's
 * QQ and the usage guide. The licence server says nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * ButterKnife's click listeners take one tap until the main looper runs their reset; a reset
     * left queued at a test's end would drop the next test's taps.
     */
    @After
    public void letTheTapGuardReset() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheScriptCardFromTheServer() {
        MainActivity main = startApp();

        assertEquals("自动日常助手", text(main, R.id.main_text_script_name));
        assertEquals("星辰工作室", text(main, R.id.main_text_author_name));
        assertEquals("专注手游辅助脚本五年", text(main, R.id.main_text_author_description));
        assertEquals("每日任务、副本、领奖一键完成", text(main, R.id.main_text_script_description));
        assertEquals("版本：3.2.1", text(main, R.id.main_text_script_version));
        ViewGroup resolutions = main.findViewById(R.id.main_layout_screen_resolution_ratio_list);
        assertEquals(3, resolutions.getChildCount());
        assertEquals("1920*1080", ((TextView) resolutions.getChildAt(1)).getText().toString());
        // Logged out: no remaining time; a paid script offers the activation code.
        assertEquals(View.GONE, main.findViewById(R.id.main_text_remain_time).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_button_get_more_time).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_activation_code).getVisibility());
    }

    @Test
    public void loggedInWithNothingBoughtOffersToBuy() {
        // The login screen is another job's; here the user is just marked logged in.
        UserInfoManager.getUserInfo().setLogined(true);
        MainActivity main = startApp();

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_text_remain_time).getVisibility());
        assertEquals("该脚本不提供试用", text(main, R.id.main_text_remain_time));
        assertEquals("立即购卡", text(main, R.id.main_button_get_more_time));
    }

    @Test
    public void authorQqIsCopiedWhenQqIsAbsent() {
        MainActivity main = startApp();

        main.findViewById(R.id.main_text_author_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getText().toString());
        assertEquals("已复制到黏贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorQqOpensAChatWhenQqIsInstalled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MainActivity main = startApp();

        main.findViewById(R.id.main_text_author_qq).performClick();

        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
    }

    @Test
    public void usageGuideOpensTheScriptsGuidePage() {
        MainActivity main = startApp();

        main.findViewById(R.id.main_text_script_usage_guideline).performClick();

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("spirit.server") + "/guide.html?script=1024",
                web.getStringExtra(SimpleWebViewActivity.WEBVIEW_URL));
    }

    @Test
    public void usageGuideBeforeTheScriptInfoComesInOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpiritManager.getInstance().clearSpiritInfo();

        main.findViewById(R.id.main_text_script_usage_guideline).performClick();

        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void closedMainScreenLeavesTheEventBus() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object presenter = controller.get().presenter;

        controller.destroy();

        assertFalse(EventBus.getDefault().isRegistered(presenter));
    }

    /** Launches the splash, follows it to the main screen and lets the script info come in. */
    private static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Wait.until(() -> SplashActivity.lastAdDelay > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.lastAdDelay));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Wait.until(() -> text(main, R.id.main_text_script_name).length() > 0));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
