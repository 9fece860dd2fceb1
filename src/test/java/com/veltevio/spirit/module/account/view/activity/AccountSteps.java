/*
 * Static helpers drive the account screens as a user would. Every screen opened goes through full
 * setup and is remembered in one shared list until closeAll destroys it. Navigation relies on
 * next, which takes the latest started-activity intent and opens it. Taps go through click, which
 * runs the main looper so posted work and the next screen's intent are ready. Steps that wait on
 * the server use Wait.until, and the phone code is read from AccountService's record.
 */
package com.veltevio.spirit.module.account.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.spirit.app.R;
import com.veltevio.config.IntentKeys;
import com.veltevio.script.model.ScriptService;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.setting.view.activity.SettingActivity;
import com.veltevio.user.model.UserInfoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.AccountService;

/** The user's steps through the account screens that several jobs start from. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** The screens the steps opened, to be closed after the test. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens the test opened, so none stays subscribed (the settings screen to the
     * net-time tick, the user events) into the next test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Each screen is paused, stopped, then destroyed, in the lifecycle's order.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    public static SettingActivity openSettings() {
        // With a null intent, the activity is built with a default intent for its class.
        return open(SettingActivity.class, null);
    }

    /** Settings, logged out: the account area opens the login screen. */
    public static LoginBaseActivity openLogin() {
        SettingActivity settings = openSettings();
        click(settings, R.id.setting_account);
        // This assumes the user is logged out; the cast fails if the account tap started a
        // different screen.
        return (LoginBaseActivity) next(settings);
    }

    /** Runs the activity the app started last, as the system would. */
    public static Activity next(Activity from) {
        // Idling first lets starts that were posted rather than made at once be recorded before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity's own record is checked first, then the application's, for starts made
        // through the application context.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            // If neither record has an intent this throws a NullPointerException, and a class that
            // is not an Activity fails in asSubclass.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void logIn(LoginBaseActivity login, String user, String password) {
        // The fields are written directly rather than typed, then the login button is tapped.
        login.mInputUserId.setText(user);
        login.mInputPassword.setText(password);
        click(login, R.id.activity_login_btn_login);
    }

    /** A tap; the screens' buttons take the next tap once the main looper has run on. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user id register screen: login → register (phone) → register with a user id. */
    public static GPRegisterActivity openRegister() {
        LoginBaseActivity login = openLogin();
        click(login, R.id.activity_login_register);
        Activity phone = next(login);
        click(phone, R.id.activity_use_gp_register);
        return (GPRegisterActivity) next(phone);
    }

    public static void register(GPRegisterActivity register, String user, String password) {
        register.mUserId.setText(user);
        register.mPassword.setText(password);
        // The same password goes into both fields so that the match check cannot be what refuses
        // the request.
        register.mPasswordAgain.setText(password);
        click(register, R.id.activity_gp_register_btn_register);
    }

    /** Registers a user id, which logs it in. */
    public static void registerAndLogIn(String user, String password) {
        GPRegisterActivity register = openRegister();
        register(register, user, password);
        // Success is judged by the register screen starting another activity, and the check
        // removes that intent from its record. After that the stored user must be logged in.
        assertTrue(Wait.until(() -> shadowOf(register).getNextStartedActivity() != null));
        assertTrue(UserInfoManager.getUserInfo().isLogined());
    }

    /** Asks for a code on the phone page; returns the code the stand-in "sent by SMS". */
    public static String requestCode(PhoneRegister_ForgetPassword_Activity page, String phone) {
        page.mPhoneNum.setText(phone);
        // The code request button sits inside the code input widget, so it is found under that
        // view and not through the activity.
        page.mVerifiedCode.findViewById(R.id.widget_game_input_right_text).performClick();
        // This waits until the presenter reports the code sent, so the server has stored it before
        // lastCode reads it.
        assertTrue(Wait.until(page.presenter::isCodeSent));
        return AccountService.lastCode(phone);
    }

    /** Registers a phone (login → register → code → password), as the user reads the code. */
    public static void registerPhone(String phone, String password) {
        LoginBaseActivity login = openLogin();
        click(login, R.id.activity_login_register);
        PhoneRegister_ForgetPassword_Activity page = (PhoneRegister_ForgetPassword_Activity) next(login);
        // requestCode runs before setText, so the field gets the code the server issued for this
        // phone.
        page.mVerifiedCode.setText(requestCode(page, phone));
        click(page, R.id.activity_phone_register_btn_next);
        // peek leaves the intent in place so that next can take and open it.
        assertTrue(Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null));
        SetPasswordActivity set = (SetPasswordActivity) next(page);
        set.mPassword.setText(password);
        set.mPasswordAgain.setText(password);
        click(set, R.id.activity_set_password_submit);
        // The method ends once the password screen has started its next activity; that activity is
        // not opened.
        assertTrue(Wait.until(() -> shadowOf(set).peekNextStartedActivity() != null));
    }

    /** Whether the app asked its script service to stop the running script (requestDoStop). */
    public static boolean scriptStopRequested() {
        Intent intent;
        // This drains the application's started-service queue: every intent read here, matching or
        // not, is gone afterwards, and the loop stops at the first stop command, leaving any later
        // intents queued.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // A match needs both the script service's class and the stop command under the command
            // key. Calling equals on the constant makes a missing extra a plain mismatch.
            if (intent.getComponent().getClassName().equals(ScriptService.class.getName())
                    && IntentKeys.commandStopScript.equals(intent.getStringExtra(IntentKeys.commandKey))) {
                return true;
            }
        }
        return false;
    }

    /** The dialog in front, once the main looper has shown it. */
    public static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest dialog Robolectric recorded, or null when none has been shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String dialogText() {
        // Reads the common content view; a null dialog makes this throw.
        return ((TextView) dialog().findViewById(R.id.common_dialog_content)).getText().toString();
    }

    /** Taps the front dialog's OK (positive) button. */
    public static void confirmDialog() {
        dialog().findViewById(R.id.common_dialog_btn_pos).performClick();
        // Idling after the tap lets any work the button posts run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
