/*
 * Drives login and registration through the real screens against the backend server started once
 * for the class. It checks toasts, started activities, the stored user info, and the server's
 * session and request count. Each test uses its own user ids, so registrations in one cannot make
 * another fail. closeScreens destroys every screen opened after each test. Success and refusal are
 * told apart by which toast appears and by whether the screen finishes or starts another.
 */
package com.veltevio.spirit.module.account.view.activity;

import static com.veltevio.spirit.module.account.view.activity.AccountSteps.click;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.logIn;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.spirit.app.R;
import com.veltevio.spirit.Wait;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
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
public class LoginBaseActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        AccountSteps.closeAll();
    }

    /**
     * Register a user id on the path the login screen offers, which logs it in;
     * logged out, the login screen logs it in again with the remembered password.
     */
    @Test
    public void registerThenLogIn() {
        GPRegisterActivity register = AccountSteps.openRegister();
        AccountSteps.register(register, "tester01", "secret01");
        // peek keeps the intent so that the next assertion can take it and check it is the main
        // screen.
        assertTrue(Wait.until(() -> shadowOf(register).peekNextStartedActivity() != null));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The app's stored uin and login key, joined with a colon, must equal the session the
        // server issued for this user.
        assertEquals(AccountService.sessionOf("tester01"),
                UserInfoManager.getUserInfo().getUin() + ":" + UserInfoManager.getUserInfo().getLoginKey());
        // A freshly opened settings screen shows the logged-in user id in its account row.
        TextView account = AccountSteps.openSettings().findViewById(R.id.setting_account);
        assertEquals("tester01", account.getText().toString());

        UserInfoManager.logout();
        LoginBaseActivity again = openLogin();
        assertEquals("tester01", again.mInputUserId.getText());
        // Only the button is tapped, with no password typed, so the login rests on what the screen
        // remembered.
        click(again, R.id.activity_login_btn_login);
        // The login screen finishing is the mark of success.
        assertTrue(Wait.until(again::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoManager.getUserInfo().isLogined());
        assertEquals("tester01", UserInfoManager.getUserInfo().getUserName());
    }

    /** The server refuses a user id already registered: the register screen's toast, no main screen. */
    @Test
    public void takenUserIdRefused() {
        GPRegisterActivity first = AccountSteps.openRegister();
        AccountSteps.register(first, "tester04", "secret04");
        // The first registration must complete before logging out, with its started activity taken
        // from the record; then the same id is tried again with another password.
        assertTrue(Wait.until(() -> shadowOf(first).getNextStartedActivity() != null));
        UserInfoManager.logout();

        GPRegisterActivity register = AccountSteps.openRegister();
        AccountSteps.register(register, "tester04", "other004");
        assertTrue(Wait.until(() -> "星游号已存在".equals(ShadowToast.getTextOfLatestToast())));
        // The register screen started no activity, so the main screen was never opened.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** The checks before sending, and the server's refusals: wrong password, no such account. */
    @Test
    public void refusedLogins() {
        AccountSteps.registerAndLogIn("tester02", "secret02");
        UserInfoManager.logout();
        // This counts the requests the server has taken at this path, so a login stopped on the
        // device shows as an unchanged count.
        int sent = BackendServer.receivedCount("/userAccount.php");

        LoginBaseActivity login = openLogin();
        // An empty password is refused on the device with the empty-password string, and no
        // request reaches the server.
        logIn(login, "tester02", "");
        assertEquals(login.getString(R.string.login_error_for_password_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, BackendServer.receivedCount("/userAccount.php"));

        // A wrong password does reach the server; the login screen stays open and nobody is logged
        // in.
        logIn(login, "tester02", "wrong002");
        assertTrue(Wait.until(() -> "账号或密码有误，请重新填写".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoManager.getUserInfo().isLogined());
        // The stored hash of the account is dropped.
        assertEquals("", UserInfoManager.findAccount("tester02").detail);

        // An unknown id gets a different refusal text from a wrong password.
        logIn(login, "nobody02", "secret02");
        assertTrue(Wait.until(() -> "账号不存在，请重新填写".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserInfoManager.getUserInfo().isLogined());
    }

    /** A stored account picked from the drop-down logs in with its stored hash, no password typed. */
    @Test
    public void storedAccountLogsInAgain() {
        AccountSteps.registerAndLogIn("tester03", "secret03");
        UserInfoManager.logout();

        LoginBaseActivity login = openLogin();
        // Both fields are cleared first, so the login can only work from what the picked row fills
        // in.
        login.mInputUserId.setText("");
        login.mInputPassword.setText("");
        // Rows in the drop-down container are tagged with their user id, and the tap goes to the
        // row's main view.
        View row = login.userListContainer.findViewWithTag("tester03");
        row.findViewById(R.id.login_pop_main).performClick();
        assertEquals("tester03", login.mInputUserId.getText());
        // The password field is still empty here, so the stored hash alone has to log in.
        click(login, R.id.activity_login_btn_login);
        assertTrue(Wait.until(login::isFinishing));
        assertTrue(UserInfoManager.getUserInfo().isLogined());
    }
}
