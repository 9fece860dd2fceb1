/*
 * Checks the recommended-task popup that MainActivity adds to its content view after the task
 * config arrives, with TaskService setting how often the server asks for it. start walks the real
 * path from the splash to the main screen. mainAgain opens a fresh main screen, waits for its
 * /gp_honey_task request and then gives a popup up to one second to appear. popup finds the
 * RecommendTaskView among the content view's children. The show type stays set across main
 * screens, so each test sets it before starting.
 */
package com.veltevio.spirit.module.script.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.spirit.module.script.view.activity.SplashActivity;
import com.veltevio.user.model.UserInfoManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.TaskService;

/** The recommended task over the main screen, as the task server's config says to show it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTaskViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** Loading spinners turn for as long as they show: frames come only as time passes. */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    /** The app's start: the splash fetches the script config (task entrance on), then the main screen. */
    private static MainActivity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent the splash started, so the main screen
        // is built with its extras.
        assertTrue(Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The main screen again, once the server has answered its config request. */
    private static MainActivity mainAgain() {
        int asked = BackendServer.receivedCount("/gp_honey_task");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A rising count proves the config was requested; the popup itself may be added later.
        assertTrue(Wait.until(() -> BackendServer.receivedCount("/gp_honey_task") > asked));
        long end = System.currentTimeMillis() + 1000;
        // The popup is awaited for at most one second, and until's result is ignored, so an absent
        // popup returns normally and callers can assert null.
        Wait.until(() -> popup(main) != null || System.currentTimeMillis() > end);
        return main;
    }

    private static RecommendTaskView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of android.R.id.content are searched; the first RecommendTaskView
        // wins, and the method returns null if there is none.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RecommendTaskView) {
                return (RecommendTaskView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecommendedTaskPopsUpAndGettingItStartsItsDownload() throws Exception {
        // Show type 3 shows the popup on every main screen, as the other test checks, so it
        // appears right after start.
        TaskService.setRecommendShowType(3);
        // With a logged-in user, the get button goes straight to the download instead of the login
        // dialog seen in the other test.
        UserInfoManager.getUserInfo().setUin(32001);
        UserInfoManager.getUserInfo().setLoginKey("key32001");
        MainActivity main = start();
        assertTrue(Wait.until(() -> popup(main) != null));
        assertEquals("试玩“山海奇缘”，可得20", text(popup(main), R.id.recommend_task_tips1));
        assertEquals("玩到8级即可领取", text(popup(main), R.id.recommend_task_tips2));

        // The system numbers downloads from 1 (Robolectric from 0, which the app takes for a failure).
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // This request takes Robolectric's id 0, so the app's download gets id 1, the index read
        // below.
        downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/earlier.apk")));
        popup(main).findViewById(R.id.recommend_task_get_btn).performClick();
        // Getting the task removes the popup before the download is checked.
        assertTrue(Wait.until(() -> popup(main) == null));
        assertTrue(shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString().endsWith("/com.example.shanhai.apk"));
        // The task is the user's now: the server recommends it no more.
        assertEquals(null, popup(mainAgain()));
    }

    @Test
    public void showTypeOnceDailyOrAlwaysAndCloseRemovesIt() throws Exception {
        TaskService.setRecommendShowType(1);
        MainActivity main = start();
        assertTrue(Wait.until(() -> popup(main) != null));
        // Logged out, getting it asks for a login first.
        popup(main).findViewById(R.id.recommend_task_get_btn).performClick();
        // The login dialog comes up while the popup stays, so close can still be tapped.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null));
        popup(main).findViewById(R.id.recommend_task_close_btn).performClick();
        assertTrue(Wait.until(() -> popup(main) == null));
        // Under type 1, once closed, the popup does not come back on a later main screen.
        assertEquals(null, popup(mainAgain()));

        TaskService.setRecommendShowType(2);
        // Type 2: the first main screen shows the popup and the next one does not.
        assertFalse(popup(mainAgain()) == null);
        assertEquals(null, popup(mainAgain()));

        TaskService.setRecommendShowType(3);
        // Type 3: every main screen shows it again.
        assertFalse(popup(mainAgain()) == null);
        assertFalse(popup(mainAgain()) == null);
    }
}
