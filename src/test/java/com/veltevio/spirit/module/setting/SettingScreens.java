/*
 * Test helpers that reach screens by real taps. Each step takes the intent Robolectric recorded
 * and builds that activity with setup, so every screen returned is created, started and resumed.
 * next polls started until an intent appears, reading the activity's own queue first and then the
 * application's for new-task starts. openMain also waits for SpiritManager's script info, which
 * screens reached later read.
 */
package com.veltevio.spirit.module.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.module.script.view.activity.SplashActivity;
import com.veltevio.spirit.module.setting.view.activity.SettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Reaches the settings screens as the user does: the app starts at the splash, which fetches the
 * script config from the backend stand-in and moves on to the main screen; the main screen's
 * settings button opens the settings, whose rows open the rest.
 */
public final class SettingScreens {

    private SettingScreens() {
    }

    /** Starts the app and opens the settings from the main screen. */
    public static SettingActivity openSettings() {
        return openSettings(openMain());
    }

    /** Starts the app at the splash; the main screen once the script info is in. */
    public static Activity openMain() {
        Activity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The splash can move on before the script info is stored, so openMain waits for it
        // separately.
        if (!Wait.until(() -> SpiritManager.getInstance().getSpiritInfo() != null)) {
            throw new AssertionError("no script info from the server");
        }
        return main;
    }

    /** The main screen's settings button. */
    public static SettingActivity openSettings(Activity main) {
        main.findViewById(com.spirit.app.R.id.main_button_setting).performClick();
        return next(main);
    }

    /** Taps the view and opens the activity it starts. */
    public static <T extends Activity> T tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** The activity that the given one (or the app, for new-task starts) starts next, started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        // A false result from until means the wait ran out with nothing started, and this becomes
        // an AssertionError naming the activity.
        if (!Wait.until(() -> (started[0] = started(from)) != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            // The class comes from the intent's component name; the unchecked cast means a wrong
            // expected type fails only at the caller's assignment.
            Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next intent the activity (or the app) started, or null. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Each read pops the intent it returns, so a second call yields the next start, or null.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
