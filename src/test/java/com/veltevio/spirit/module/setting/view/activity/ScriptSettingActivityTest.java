/*
 * Walks the script environment check and its mode pages by real taps, on a device with no root and
 * no activation. Helpers check which of seven optional rows a page shows, and that a tap opened
 * SimpleWebViewActivity with a given URL. Another helper checks that an intent asks for the
 * overlay-permission screen, and topDialog finds the newest FloatDialogView in the window manager.
 * The third test keeps its page's ActivityController so it can pause and resume the page around
 * the trip to the home screen.
 */
package com.veltevio.spirit.module.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.config.UrlConfig;
import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.module.float_view.small_point.FloatDialogView;
import com.veltevio.spirit.module.setting.SettingScreens;
import com.zalroren.IdRes;
import com.zalroren.StringRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import backend.BackendServer;

/** The script environment check on a phone without root and not activated. */
@RunWith(RobolectricTestRunner.class)
public class ScriptSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Test
    public void checkShowsNoRootStateAndEachModeOpensItsPage() {
        ScriptSettingActivity check = openCheck();
        // The tip is two strings joined with nothing between them.
        assertEquals(check.getString(StringRes.setting_script_set_script_env_tips_fail)
                + check.getString(StringRes.setting_script_set_script_env_tips_fail_2), text(check, IdRes.set_script_env_tip));
        assertEquals(check.getString(StringRes.setting_script_set_script_root_state_fail), text(check, IdRes.script_state_root_tv));
        assertEquals(check.getString(StringRes.setting_script_set_script_noroot_state_fail), text(check, IdRes.script_state_noroot_tv));

        ScriptSetting2Activity root = SettingScreens.tap(check, IdRes.script_state_root_layout_more);
        // Each entry passes SCRIPT_SETTING2_TYPE: 3 from the root row's more button, 2 from the
        // no-root row, 1 from more settings; the default 0 would mean the extra is missing.
        assertEquals(3, root.getIntent().getIntExtra("SCRIPT_SETTING2_TYPE", 0));
        assertEquals(check.getString(StringRes.setting_script2_topbar_root), text(root, R.id.mid_title));
        assertEquals(check.getString(StringRes.setting_script_set_script_root_state_fail_2), text(root, IdRes.script_active_state_tv));
        ScriptSetting2Activity noRoot = SettingScreens.tap(check, IdRes.script_state_noroot_layout);
        assertEquals(2, noRoot.getIntent().getIntExtra("SCRIPT_SETTING2_TYPE", 0));
        assertEquals(check.getString(StringRes.setting_script_set_script_noroot_state_fail), text(noRoot, IdRes.script_active_state_tv));
        ScriptSetting2Activity more = SettingScreens.tap(check, IdRes.no_setup_more_setting);
        assertEquals(1, more.getIntent().getIntExtra("SCRIPT_SETTING2_TYPE", 0));
        assertEquals(check.getString(StringRes.setting_script_set_script_state_fail_not_setup), text(more, IdRes.script_active_state_tv));
    }

    @Test
    public void rootAndNoRootPagesOpenTheirGuidesAndTools() {
        ScriptSettingActivity check = openCheck();
        // The root row itself opens the root page, showing only the guide and tool rows.
        ScriptSetting2Activity root = SettingScreens.tap(check, IdRes.script_state_root_layout);
        assertShown(root, IdRes.root_phone_guide_layout, IdRes.download_root_tool_layout);
        assertWebPage(SettingScreens.tap(root, IdRes.root_phone_guide_layout), UrlConfig.faqUrl);
        assertTrue(SettingScreens.tap(root, IdRes.download_root_tool_layout) instanceof RootToolListActivity);

        ScriptSetting2Activity noRoot = SettingScreens.tap(check, IdRes.script_state_noroot_layout);
        assertShown(noRoot, IdRes.noroot_active_layout);
        assertWebPage(SettingScreens.tap(noRoot, IdRes.noroot_active_layout), UrlConfig.helpDocUrl3);
    }

    @Test
    public void moreSettingsOpenPermissionAndBackgroundSettingsAndPromptAfterAFailedCheck() {
        ScriptSettingActivity check = openCheck();
        check.findViewById(IdRes.no_setup_more_setting).performClick();
        // The page is built by hand instead of through tap so the controller stays available for
        // pause and resume.
        ActivityController<ScriptSetting2Activity> page = Robolectric.buildActivity(ScriptSetting2Activity.class,
                SettingScreens.started(check)).setup();
        ScriptSetting2Activity more = page.get();
        assertShown(more, IdRes.detect_float_permission_layout, IdRes.open_float_permission_layout, IdRes.keep_bg_running_layout);
        more.findViewById(IdRes.open_float_permission_layout).performClick();
        // The overlay intent is read right after the click, with no wait.
        assertOverlaySettings(SettingScreens.started(more));
        assertWebPage(SettingScreens.tap(more, IdRes.keep_bg_running_layout), UrlConfig.helpDocUrl2);

        // The check sends the user home; back without the float window having shown there, the
        // page marks the permission closed and offers to open it.
        more.findViewById(IdRes.detect_float_permission_layout).performClick();
        // The check first asks through a dialog, and its positive button starts the home screen.
        assertTrue(Wait.until(() -> topDialog(more) != null));
        topDialog(more).findViewById(R.id.common_dialog_btn_pos).performClick();
        // Pausing plays the user leaving for the home screen; resuming is when the page judges the
        // check.
        page.pause();
        // Only the first category is compared.
        assertEquals(Intent.CATEGORY_HOME, waitStarted(more).getCategories().iterator().next());
        page.resume();
        // A float view tagged 100001 must be registered before the prompt is looked up.
        assertTrue(Wait.until(() -> LocalFloatViewManager.getInstance().hasViewTag(100001)));
        // The prompt was added after the check dialog, so it is now the newest FloatDialogView.
        FloatDialogView prompt = topDialog(more);
        assertEquals(more.getString(StringRes.script_check_float_permission_close), text(prompt, R.id.common_dialog_content));
        assertEquals(more.getString(StringRes.script_check_float_permission_ok), text(prompt, R.id.common_dialog_btn_pos));
        assertEquals(more.getString(StringRes.script_check_float_permission_cancel), text(prompt, R.id.common_dialog_btn_neg));
        // After the failed check, the USB safe row's arrow tip also shows its closed text.
        assertEquals(more.getString(StringRes.setting_script_open_usb_safe_setting_close),
                text(more.findViewById(IdRes.open_usb_safe_layout), IdRes.tx_arrow_tips));
        // The prompt's positive button leads to the overlay settings as well.
        prompt.findViewById(R.id.common_dialog_btn_pos).performClick();
        assertOverlaySettings(SettingScreens.started(more));
    }

    private static Intent waitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        assertTrue(Wait.until(() -> (started[0] = SettingScreens.started(activity)) != null));
        return started[0];
    }

    private static ScriptSettingActivity openCheck() {
        return SettingScreens.tap(SettingScreens.openSettings(), R.id.setting_script_check);
    }

    private static void assertShown(Activity page, int... rows) {
        // Every optional row; each must be visible exactly when listed in rows, so an extra
        // visible row fails too.
        int[] all = {IdRes.noroot_active_layout, IdRes.detect_float_permission_layout, IdRes.open_float_permission_layout,
                IdRes.keep_bg_running_layout, IdRes.open_usb_safe_layout, IdRes.root_phone_guide_layout,
                IdRes.download_root_tool_layout};
        for (int row : all) {
            boolean expected = false;
            for (int shown : rows) {
                // OR over rows: true if this row appears anywhere in the list.
                expected |= shown == row;
            }
            // The message is the row's resource entry name, so a failure names the row.
            assertEquals(page.getResources().getResourceEntryName(row), expected,
                    page.findViewById(row).getVisibility() == View.VISIBLE);
        }
    }

    private static void assertWebPage(Activity web, String url) {
        assertTrue(web instanceof SimpleWebViewActivity);
        // The URL is read under the literal key webview_url.
        assertEquals(url, web.getIntent().getStringExtra("webview_url"));
    }

    private static void assertOverlaySettings(Intent intent) {
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The data must be a package: Uri naming com.veltevio.spirit.
        assertEquals(Uri.parse("package:" + "com.veltevio.spirit"), intent.getData());
    }

    private static FloatDialogView topDialog(Activity activity) {
        // Views are in the order they were added, so scanning from the end returns the newest
        // dialog, or null if there is none.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) instanceof FloatDialogView) {
                return (FloatDialogView) views.get(i);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
