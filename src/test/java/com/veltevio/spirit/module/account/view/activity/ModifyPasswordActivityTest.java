/*
 * Changes the password through settings while logged in and checks how the app reacts to each
 * server answer. A wrong old password only shows a toast and keeps the login. The right one
 * finishes the screen, logs out, empties the stored hash, asks the script service to stop and
 * starts the login screen, where the new password works. An expired session shows the expired
 * dialog instead, and after logging in again the modify screen is started anew.
 */
package com.veltevio.spirit.module.account.view.activity;

import static com.veltevio.spirit.module.account.view.activity.AccountSteps.click;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.logIn;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.spirit.app.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.setting.view.activity.SettingActivity;
import com.veltevio.user.model.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccountService;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        AccountSteps.closeAll();
    }

    /** Change the password while logged in (a wrong old one refused), then log in with the new. */
    @Test
    public void changePassword() {
        AccountSteps.registerAndLogIn("tester21", "secret21");
        ModifyPasswordActivity modify = openModifyPassword();

        fill(modify, "wrong021", "renewed21");
        assertTrue(Wait.until(() -> "原密码有误，请重新填写".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(UserInfoManager.getUserInfo().isLogined());

        fill(modify, "secret21", "renewed21");
        assertTrue(Wait.until(modify::isFinishing));
        assertEquals(modify.getString(R.string.password_success), ShadowToast.getTextOfLatestToast());
        // A successful change logs the user out and empties the stored hash for the account.
        assertFalse(UserInfoManager.getUserInfo().isLogined());
        assertEquals("", UserInfoManager.findAccount("tester21").detail);
        // This reads and empties the started-service queue, so the stop request is found only by
        // this first check.
        assertTrue(AccountSteps.scriptStopRequested());

        // The login screen the finished modify screen started is opened from its record.
        LoginBaseActivity login = (LoginBaseActivity) next(modify);
        logIn(login, "tester21", "renewed21");
        assertTrue(Wait.until(login::isFinishing));
        assertTrue(UserInfoManager.getUserInfo().isLogined());
    }

    /** The session expired on the server (1032): the expired dialog, log in, back to the screen. */
    @Test
    public void expiredSession() {
        AccountSteps.registerAndLogIn("tester22", "secret22");
        ModifyPasswordActivity modify = openModifyPassword();
        // The server now rejects this user's session, so the next request made with it gets the
        // expired answer.
        AccountService.expireSession("tester22");

        fill(modify, "secret22", "renewed22");
        // dialog() idles the main looper itself on every poll.
        assertTrue(Wait.until(() -> AccountSteps.dialog() != null));
        assertEquals(modify.getString(R.string.common_expire_msg), AccountSteps.dialogText());
        assertFalse(UserInfoManager.getUserInfo().isLogined());

        AccountSteps.confirmDialog();
        LoginBaseActivity login = (LoginBaseActivity) next(modify);
        logIn(login, "tester22", "secret22");
        assertTrue(Wait.until(login::isFinishing));
        // After logging in, the old modify screen is finished and has started a fresh
        // ModifyPasswordActivity, which takes the user back to it.
        assertTrue(modify.isFinishing());
        assertEquals(ModifyPasswordActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The settings password row opens the modify screen, and the cast assumes that is the activity
     * started.
     */
    private static ModifyPasswordActivity openModifyPassword() {
        SettingActivity settings = AccountSteps.openSettings();
        click(settings, R.id.setting_password);
        return (ModifyPasswordActivity) next(settings);
    }

    /**
     * The new password goes into both fields so only the old one can be refused, then the done
     * button is tapped.
     */
    private static void fill(ModifyPasswordActivity modify, String old, String password) {
        modify.mOldPassword.setText(old);
        modify.mNewPassword.setText(password);
        modify.mNewPasswordAgain.setText(password);
        click(modify, R.id.activity_modify_password_btn_done);
    }
}
