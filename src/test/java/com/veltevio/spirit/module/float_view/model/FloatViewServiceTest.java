package com.veltevio.spirit.module.float_view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.veltevio.basic_lib.floatview.GlobalFloatViewManager;
import com.veltevio.config.IntentKeys;
import com.veltevio.script.model.ScriptEvent;
import com.veltevio.spirit.Services;
import com.veltevio.spirit.module.float_view.small_point.SmallPointView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    static SmallPointView floatBall() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof SmallPointView) {
                return (SmallPointView) view;
            }
        }
        return null;
    }

    static Intent command(String value) {
        return new Intent(RuntimeEnvironment.getApplication(), FloatViewService.class)
                .putExtra("INTENT_KEY_FLOAT_COMMAND", value);
    }

    /** The float process ends with the test: its views leave the screen. */
    @After
    public void closeFloatViews() {
        GlobalFloatViewManager.getInstance().removeAllViews();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheBallAndWhileTheScriptRunsHideAndShowHideAndShowIt() throws Exception {
        Services services = new Services();
        services.start(command("INTENT_VALUE_START_FLOAT"));

        assertTrue(GlobalFloatViewManager.getInstance().hasViewTag(1000));
        assertEquals(View.VISIBLE, floatBall().getVisibility());

        // No script runs yet: hiding is refused.
        services.start(command("INTENT_VALUE_HIDE_FLOAT"));
        assertEquals(View.VISIBLE, floatBall().getVisibility());

        // The script service reports a run; the ball steps aside.
        services.start(new Intent(RuntimeEnvironment.getApplication(), FloatViewService.class)
                .putExtra(IntentKeys.statusEventKey, ScriptEvent.SCRIPT_RUN_SUCCESS.ordinal()));
        assertEquals(View.GONE, floatBall().getVisibility());

        services.start(command("INTENT_VALUE_SHOW_FLOAT"));
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        services.start(command("INTENT_VALUE_HIDE_FLOAT"));
        assertEquals(View.GONE, floatBall().getVisibility());
    }

    /** The ball leaves the screen while it snaps to an edge: the snap stops moving it. */
    @Test
    public void ballThatLeavesWhileSnappingStopsMoving() throws Exception {
        new Services().start(command("INTENT_VALUE_START_FLOAT"));
        SmallPointView ball = floatBall();
        // Lets the snap that the start itself ran end first.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ball.layoutParams.x = GlobalFloatViewManager.getInstance().screenWidth / 3;
        ball.layoutParams.y = GlobalFloatViewManager.getInstance().screenHeight / 2;
        int start = ball.layoutParams.x;
        // The main looper runs only till the snap has started: its steps are not applied.
        ball.onViewCreated();
        long end = System.currentTimeMillis() + 5000;
        while (ball.layoutParams.x == start && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(1);
        }

        ball.onViewDestroyed();
        Thread.sleep(20);
        int stopped = ball.layoutParams.x;
        Thread.sleep(200);
        assertEquals(stopped, ball.layoutParams.x);
    }
}
