/*
 * Walks the game trial task list end to end, from SplashActivity through MainActivity to the list,
 * with the backend's TaskService answering as the task server. Each test logs in as its own user
 * id, so its tasks and balance on the server stay apart from the other tests. Rows are found by
 * title among the list's attached children, and their action button is read and clicked.
 * Wait.until waits for each asynchronous answer. The first test takes a trial, plays it through on
 * the server, claims the honey and refreshes; the others cover a refused step and an unknown
 * login.
 */
package com.veltevio.spirit.module.task.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevio.spirit.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.script.model.MainService;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.spirit.module.script.view.activity.SplashActivity;
import com.veltevio.spirit.module.task.honey.HoneyManager;
import com.veltevio.user.model.UserInfoManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TaskService;

/** The game trial task list, reached from the main screen's "make money" entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskGameTrialActivityTest {

    /**
     * Starts the backend once for the class; the list, the honey balance and the downloads all
     * come from it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** The list's loading spinner turns for as long as it shows: frames come only as time passes. */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    /** Splash, main screen, "make money": the task list as the app opens it. */
    private static ActivityController<TaskGameTrialActivity> openTaskList() {
        // The splash starts the next screen only after some time, so the test waits for it; the
        // one-element array lets the lambda hand that intent out.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The make money entry starts the list; its intent is taken and the list built from it,
        // and the controller is returned so a test can drive the list's lifecycle.
        main.findViewById(R.id.main_text_make_money).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TaskGameTrialActivity.class, intent).setup();
    }

    /**
     * Searches only the children the RecyclerView has attached; the 2000dp-tall screen set on the
     * class gives it room to lay out every row. Returns null while the list or the titled row is
     * absent, which the Wait.until calls rely on.
     */
    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.gp_game_task_base_task_list_recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.task_game_trial_list_item_name);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Throws if the row is missing, so callers wait for the row first.
     */
    private static TextView button(Activity activity, String name) {
        return row(activity, name).findViewById(R.id.task_btn_text);
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given text; hidden views
     * and partial matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void getTrialThenClaimHoneyRaisesTheBalance() throws Exception {
        // Setting the id and key before opening the list makes its requests as user 31001, the id
        // the TaskService calls below use.
        UserInfoManager.getUserInfo().setUin(31001);
        UserInfoManager.getUserInfo().setLoginKey("key31001");
        TaskGameTrialActivity tasks = openTaskList().get();
        assertTrue(Wait.until(() -> row(tasks, "试玩《极速狂飙》") != null));
        View screen = tasks.getWindow().getDecorView();
        // The balance starts at 0 with 30 claimable today; claiming this trial's 10 later moves
        // them to 10 and 20.
        assertTrue(shows(screen, "我的蜂蜜：0"));
        assertTrue(shows(screen, "今日可领取30蜂蜜"));
        // Ended, expired (by NetTime) and sold-out tasks cannot be taken; the short page ends the list.
        for (String[] disabled : new String[][]{{"试玩《风暴要塞》", "已结束"}, {"试玩《幻境之旅》", "已过期"},
                {"试玩《极速狂飙》", "已抢光"}}) {
            assertEquals(disabled[1], button(tasks, disabled[0]).getText().toString());
            assertFalse(button(tasks, disabled[0]).isClickable());
        }
        assertTrue(shows(screen, "没有更多了"));

        // The system numbers downloads from 1 (Robolectric from 0, which the app takes for a failure).
        DownloadManager downloads = (DownloadManager) tasks.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/earlier.apk")));
        // Taking the trial turns its button to the download step and starts the game's download,
        // which gets request number 1 because of the enqueue just above.
        button(tasks, "试玩《星海远征》").performClick();
        assertTrue(Wait.until(() -> "下载".contentEquals(button(tasks, "试玩《星海远征》").getText())));
        assertTrue(Wait.until(() -> ShadowToast.showedToast("领取任务成功")));
        assertTrue(shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString().endsWith("/com.example.starsea.apk"));

        // The trial is played through; a pull down shows the honey to claim.
        TaskService.finishTrial(31001, 1031);
        // Calls the pull-to-refresh handler directly, with no PullView.
        tasks.onRefresh(null);
        assertTrue(Wait.until(() -> "领蜂蜜".contentEquals(button(tasks, "试玩《星海远征》").getText())));
        button(tasks, "试玩《星海远征》").performClick();
        assertTrue(Wait.until(() -> shows(screen, "我的蜂蜜：10")));
        assertEquals(10, TaskService.balance(31001));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content);
        assertEquals("完成试玩任务“试玩《星海远征》”，获得蜂蜜", toast.getText().toString());
        // The claimed task now shows its done mark.
        assertEquals(View.VISIBLE, row(tasks, "试玩《星海远征》").findViewById(R.id.task_btn_done).getVisibility());
        assertTrue(shows(screen, "今日可领取20蜂蜜"));

        // The refresh button tells the app the user's info changed (the UI process's MainService relays
        // it), which shows the stored balance and asks the server for it again.
        View refresh = screen.findViewById(R.id.task_honey_btn_layout_refresh);
        // Drains every service start already queued, so the search below begins with what the
        // click caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the services the app started before
        }
        refresh.performClick();
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The click may start other services too; the loop skips them until the MainService
        // intent.
        while (!MainService.class.getName().equals(event.getComponent().getClassName())) {
            event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services by itself, so the intent is built into a
        // service here and its command is run.
        Robolectric.buildService(MainService.class, event).create().startCommand(0, 1);
        assertTrue(Wait.until(() -> HoneyManager.getInstance().getResult().getTotal() == 10));
        // The refresh button turns until the balance is in.
        assertTrue(Wait.until(() -> refresh.getAnimation() == null));
        assertTrue(shows(screen, "我的蜂蜜：10"));
    }

    @Test
    public void aStepTheServerRefusesShowsItsReasonAndTheTaskAsTheServerHasIt() throws Exception {
        UserInfoManager.getUserInfo().setUin(31002);
        UserInfoManager.getUserInfo().setLoginKey("key31002");
        TaskGameTrialActivity tasks = openTaskList().get();
        assertTrue(Wait.until(() -> row(tasks, "试玩《山海奇缘》") != null));
        // Meanwhile the trial was taken and played elsewhere: the list still offers to take it.
        TaskService.finishTrial(31002, 1032);
        // The server refuses the request, and the button follows the server's state for the task,
        // which is ready to claim.
        button(tasks, "试玩《山海奇缘》").performClick();
        assertTrue(Wait.until(() -> "领蜂蜜".contentEquals(button(tasks, "试玩《山海奇缘》").getText())));
        assertTrue(Wait.until(() -> ShadowToast.showedToast("任务已领取过")));
        // Nothing was claimed, so the server balance stays 0.
        assertEquals(0, TaskService.balance(31002));
    }

    @Test
    public void aLoginTheServerDoesNotKnowEndsAndTheScreenCloses() throws Exception {
        // A login key without a user id: the app counts it as logged in, the task server does not.
        UserInfoManager.getUserInfo().setLoginKey("key31003");
        ActivityController<TaskGameTrialActivity> controller = openTaskList();
        // The server answers 1001: the app logs out and says the login expired.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已过期，请重新登录")));
        assertFalse(UserInfoManager.getUserInfo().isLogined());
        // After a pause and resume with no login left, the screen is finishing.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
