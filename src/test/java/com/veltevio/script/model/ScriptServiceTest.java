/*
 * Drives the script flow across the float service and ScriptService inside one Robolectric
 * process. floatBall first sets up what the app has before a run: the fetched config, a script row
 * in the Script table, the GLOBAL float scope, and a started FloatViewService whose ball sits
 * among the window manager's views. Tests press the ball's buttons, hand the started intents back
 * through Services, and read the shown float texts until the expected message appears. Each test
 * ends by waiting for toasts to go and removing every global float view.
 */
package com.veltevio.script.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.script.ScriptConfig;
import com.fenbevik.engine.ScriptEngineRunnerProxy;
import com.oaennjjf.pbchhinl.R;
import com.veltevio.basic_lib.ResViewIds;
import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.floatview.FloatViewScope;
import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.config.IntentKeys;
import com.veltevio.spirit.Services;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.veltevio.spirit.module.float_view.small_point.SmallPointView;
import com.garrofen.utils.prefs.PrefsUtils;
import com.veltevio.user.model.UserInfoManager;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScriptServiceTest {

    /**
     * Passes the intents that the code starts back into their services. A new one is made for each
     * test in floatBall.
     */
    Services services;

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** The float ball over the game, as the main screen's start leaves it. */
    @Before
    public void floatBall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The script id, as the splash fetches the spirit config.
        final boolean[] fetched = {false};
        // Two ScriptConfig classes are in use. This fully qualified one is the app's config
        // singleton, and the imported one is the protobuf message written into script_info.
        com.veltevio.spirit.module.script.model.ScriptConfig.getInstance().fetchConfig(app, () -> fetched[0] = true);
        Wait.until(() -> fetched[0]);
        // The script's local record, as its download writes it.
        ContentValues record = new ContentValues();
        record.put("script_id", 1024);
        record.put("save_path", app.getFilesDir() + "/tengine/script/1024.xsp");
        record.put("script_info", ScriptConfig.newBuilder().setChargeType(2).build().toByteArray());
        ScriptDatabaseHelper.getInstance(app).getWritableDatabase().insert("Script", null, record);
        // The script and float services' processes show their float views over other apps.
        FloatViewController.getInstance().setScope(FloatViewScope.GLOBAL);

        services = new Services();
        services.start(new Intent(app, FloatViewService.class)
                .putExtra("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_START_FLOAT"));
        // Idling runs the queued work of the float service's start, so the ball is in the window
        // list before any test calls ball().
        idle();
    }

    /** The float process ends with the test: its toast and views leave the screen. */
    @After
    public void closeFloatViews() {
        // Toasts must be gone before the views are cleared; otherwise a toast from this test could
        // still show when the next test reads texts().
        Wait.until(() -> windows().stream().noneMatch(view -> view.findViewById(ResViewIds.tv_toast) != null));
        GlobalFloatViewManager.getInstance().removeAllViews();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controlStartsTheScriptAndTheLicenceRefusalIsToldAndEndsTheService() throws Exception {
        ball().findViewById(R.id.float_button_control).performClick();
        services.deliver();
        idle();
        assertTrue(ScriptEngineRunnerProxy.newInstance(null).isRunning());
        assertTrue(GlobalFloatViewManager.getInstance().hasViewTag(110001));

        // deliver() always returns true, so calling it first in the condition hands pending
        // intents to the services on every check, and the text alone decides the result.
        assertTrue(Wait.until(() -> deliver() && texts().contains("需要成功付费后，才可运行")));
        assertFalse(ScriptEngineRunnerProxy.newInstance(null).isRunning());
        assertFalse(GlobalFloatViewManager.getInstance().hasViewTag(110001));
        // The refusal ends the service by killing its own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(View.VISIBLE, ball().findViewById(R.id.float_button_hide).getVisibility());
    }

    @Test
    public void controlStopsARunningScript() throws Exception {
        // This keeps the ball shown during a run so its control can be clicked. Without it, the
        // later volume-key test finds the whole ball GONE.
        PrefsUtils.putBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", true);
        runScript();
        assertEquals(View.GONE, ball().findViewById(R.id.float_button_hide).getVisibility());

        ball().findViewById(R.id.float_button_control).performClick();
        // The click does not stop the engine itself. It starts an intent with the stop command,
        // which the test hands on.
        Intent stop = Services.next();
        assertEquals(IntentKeys.commandStopScript, stop.getStringExtra(IntentKeys.commandKey));
        services.start(stop);

        assertTrue(Wait.until(() -> deliver() && texts().contains("脚本已停止")));
        assertFalse(ScriptEngineRunnerProxy.newInstance(null).isRunning());
        assertFalse(texts().contains("需要成功付费后，才可运行"));
        assertEquals(View.VISIBLE, ball().findViewById(R.id.float_button_hide).getVisibility());
    }

    @Test
    public void volumeKeyStopsARunningScript() throws Exception {
        // Records the current volumes so that the rise of one step in pressVolumeUp shows up as
        // volume up.
        VolumeChangeReceiver.saveVolumes(RuntimeEnvironment.getApplication());
        runScript();

        Intent volume = pressVolumeUp();
        assertEquals("INTENT_VALUE_ON_VOLUME_CHANGE", volume.getStringExtra("INTENT_KEY_FLOAT_COMMAND"));
        assertEquals("INTENT_VALUE_ON_VOLUME_UP", volume.getStringExtra("INTENT_KEY_VOLUME"));
        services.start(volume);
        // The float service answers the volume-up intent by starting the same stop command a
        // control click starts.
        Intent stop = Services.next();
        assertEquals(IntentKeys.commandStopScript, stop.getStringExtra(IntentKeys.commandKey));
        services.start(stop);
        assertTrue(Wait.until(() -> deliver() && texts().contains("脚本已停止")));
        assertFalse(ScriptEngineRunnerProxy.newInstance(null).isRunning());
    }

    @Test
    public void withStopByVolumeKeyOffTheKeyRevealsTheBallAndTheScriptGoesOn() throws Exception {
        PrefsUtils.putBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", false);
        VolumeChangeReceiver.saveVolumes(RuntimeEnvironment.getApplication());
        runScript();
        assertEquals(View.GONE, ball().getVisibility());

        services.start(pressVolumeUp());
        idle();
        assertEquals(View.VISIBLE, ball().getVisibility());
        assertEquals(null, Services.next());
        assertTrue(ScriptEngineRunnerProxy.newInstance(null).isRunning());
        // Until the licence server's answer ends the run.
        assertTrue(Wait.until(() -> deliver() && texts().contains("需要成功付费后，才可运行")));
    }

    /** What the engine may answer a run with, and what the user is told of it. */
    @Test
    public void engineVerdictsOnTheLicenceAreShownAsTheCodeGivesThem() throws Exception {
        // Built directly rather than through Services, so the listener calls this instance and the
        // test can set its trial fields.
        ScriptService service = Robolectric.buildService(ScriptService.class).create().get();
        ScriptEngineCallbackListener listener = new ScriptEngineCallbackListener(service, service);
        // Drains intents left over from floatBall, so the next next() after a callback returns
        // what that callback started.
        while (Services.next() != null) {
            // what the float ball sent before (its heartbeat)
        }

        // Forbidden: the float service is told (it shows the forbidden dialog), the service ends.
        listener.onCallback(215, null);
        Intent forbidden = Services.next();
        assertEquals(FloatViewService.class.getName(), forbidden.getComponent().getClassName());
        assertEquals(ScriptEvent.SCRIPT_FORBIDDEN.ordinal(), forbidden.getIntExtra(IntentKeys.statusEventKey, -1));
        // Handing this intent to the float service puts up the dialog that closeDialog waits for.
        services.start(forbidden);
        closeDialog("非常抱歉，该脚本已停止运营。");
        assertTrue(com.veltevio.spirit.module.script.model.ScriptConfig.getInstance().isSpiritForbidden());

        listener.onCallback(201, null);
        closeDialog("校验失败，请检查网络后重试，如有需要，请联系客服反馈");

        // The third argument is an extra code. For 207 it appears in the message. For 312 it picks
        // the outcome: 2 gives the expired message, and 1 gives logged in elsewhere.
        listener.onCallback(207, null, 31);
        closeDialog("校验失败(错误码：31)，如有需要，请联系我们");
        listener.onCallback(211, null);
        closeDialog("该账号下登录设备过多，无法运行该脚本");
        listener.onCallback(312, null, 2);
        closeDialog("脚本已过期，请购买后重试");

        // Logged in elsewhere: logged out here first.
        UserInfoManager.getUserInfo().setLogined(true);
        listener.onCallback(312, null, 1);
        closeDialog("您的帐号已在其他设备上登录，请重新登录");
        // The 312 verdict with extra code 1 logged the user out, so the flag set just above is now
        // false.
        assertFalse(UserInfoManager.getUserInfo().isLogined());

        // The trial's last tick stops the run; the stop then says the trial is over.
        service.scriptConfig = ScriptConfig.newBuilder().setDailyTrialMinutes(30).build();
        // With ten seconds left of a 30-minute daily trial, one run of the timer task uses up the
        // rest and sets trialExpired.
        service.trialTimeLeft = 10 * 1000L;
        service.trialTimerTask.run();
        assertTrue(service.trialExpired);
        listener.onCallback(308, null);
        closeDialog("该脚本今日试用时间已结束，明天来试试咯");
    }

    /** The float dialog shows the message; the user presses its button (the one it always has). */
    void closeDialog(String message) {
        // texts() gathers every shown TextView in the float windows, so the dialog is found by its
        // message alone.
        assertTrue(Wait.until(() -> texts().contains(message)));
        List<View> windows = windows();
        // The dialog is taken to be the last window added. Its positive button closes it, and the
        // wait after that checks the message is gone.
        windows.get(windows.size() - 1).findViewById(com.spirit.app.R.id.common_dialog_btn_pos).performClick();
        assertTrue(Wait.until(() -> !texts().contains(message)));
    }

    /** The user presses volume up: the system turns the volume up and tells the app. */
    static Intent pressVolumeUp() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Raising STREAM_MUSIC by one before the broadcast is what gives the receiver a change to
        // report.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        // Returns the intent the broadcast made the app start, or null if none, as in the
        // stop-by-volume-off test.
        return Services.next();
    }

    /**
     * The ball's control starts the script; while the engine waits for the licence server's
     * answer, the float service's heartbeat finds it running.
     */
    void runScript() throws Exception {
        ball().findViewById(R.id.float_button_control).performClick();
        // The click starts two intents, the heartbeat first and then the ScriptService start, and
        // these next() calls must take them in that order.
        Intent heartbeat = Services.next();
        Intent start = Services.next();
        assertEquals(ScriptService.class.getName(), start.getComponent().getClassName());
        assertEquals(IntentKeys.commandStartProcess, start.getStringExtra(IntentKeys.commandKey));
        services.start(start);
        idle();
        // The heartbeat is handed over only after the process start has run, so it finds the
        // script running.
        services.start(heartbeat);
        services.deliver();
        idle();
    }

    /**
     * Lambdas cannot throw checked exceptions, so this wraps deliver and returns true so it can
     * sit first in an && condition.
     */
    boolean deliver() {
        try {
            services.deliver();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> windows() {
        ShadowWindowManagerImpl windows =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /**
     * Returns null if the float service has not added the ball, and callers then fail with a
     * NullPointerException.
     */
    static SmallPointView ball() {
        for (View view : windows()) {
            if (view instanceof SmallPointView) {
                return (SmallPointView) view;
            }
        }
        return null;
    }

    /** The texts shown in the windows over other apps. */
    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : windows()) {
            collect(view, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden groups are still walked, but their children fail isShown, so nothing under them
        // is collected.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
