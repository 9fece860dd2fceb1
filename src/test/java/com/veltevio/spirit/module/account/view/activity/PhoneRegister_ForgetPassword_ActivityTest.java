/*
 * Drives the account screens under Robolectric against the local backend. One test covers phone
 * registration with a server-sent code; the other resets a forgotten password through
 * SetPasswordActivity and back to login. Each test starts from the login screen that
 * AccountSteps.openLogin opens and moves from screen to screen with next(). Outcomes are read from
 * toasts, the error dialog and the user UserInfoManager holds. The server starts once for the
 * class, and the tests use different phone numbers.
 */
package com.veltevio.spirit.module.account.view.activity;

import static com.veltevio.spirit.module.account.view.activity.AccountSteps.click;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.logIn;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.next;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.openLogin;
import static com.veltevio.spirit.module.account.view.activity.AccountSteps.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.spirit.app.R;
import com.veltevio.spirit.Wait;
import com.veltevio.user.model.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneRegister_ForgetPassword_ActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        // Runs after every test, pass or fail, so screens one test leaves open don't carry into
        // the next.
        AccountSteps.closeAll();
    }

    /** A phone registered with the code the server sent; the same phone can't register again. */
    @Test
    public void registerPhone() {
        AccountSteps.registerPhone("13800000001", "secret11");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", UserInfoManager.findAccount("13800000001").title);
        assertTrue(UserInfoManager.getUserInfo().isLogined());
        assertEquals("13800000001", UserInfoManager.getUserInfo().getPhoneNum());
        // Signs out so the second attempt below reaches registration as a logged-out user, using
        // the phone just registered.
        UserInfoManager.logout();

        LoginBaseActivity login = openLogin();
        click(login, R.id.activity_login_register);
        PhoneRegister_ForgetPassword_Activity page = (PhoneRegister_ForgetPassword_Activity) next(login);
        page.mPhoneNum.setText("13800000001");
        // Taps the right-hand text inside the code input, which is the send-code control. The
        // server must refuse it, because the phone is already registered.
        page.mVerifiedCode.findViewById(R.id.widget_game_input_right_text).performClick();
        assertTrue(Wait.until(() -> AccountSteps.dialog() != null));
        assertEquals(page.getString(R.string.account_error_for_phone_has_register), AccountSteps.dialogText());
        // After the refusal no code counts as sent.
        assertFalse(page.presenter.isCodeSent());
    }

    /** A forgotten password reset with the phone's code (a wrong code refused), then logging in. */
    @Test
    public void resetForgottenPassword() {
        AccountSteps.registerPhone("13800000002", "secret12");
        UserInfoManager.logout();
        LoginBaseActivity login = openLogin();
        click(login, R.id.activity_login_forget_password);
        PhoneRegister_ForgetPassword_Activity page = (PhoneRegister_ForgetPassword_Activity) next(login);
        // Keeps the code the server actually sent, for the accepted attempt that follows the
        // refused one.
        String code = requestCode(page, "13800000002");

        // The test expects the server to reject this code; the toast awaited next is the
        // wrong-code message.
        page.mVerifiedCode.setText("1234567");
        click(page, R.id.activity_phone_register_btn_next);
        assertTrue(Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        page.mVerifiedCode.setText(code);
        click(page, R.id.activity_phone_register_btn_next);
        // The verify page finishes only once the code is accepted; the password screen is then
        // taken from it.
        assertTrue(Wait.until(page::isFinishing));
        SetPasswordActivity set = (SetPasswordActivity) next(page);
        set.mPassword.setText("renewed12");
        set.mPasswordAgain.setText("renewed12");
        click(set, R.id.activity_set_password_submit);
        assertTrue(Wait.until(set::isFinishing));
        assertEquals(set.getString(R.string.password_success), ShadowToast.getTextOfLatestToast());

        LoginBaseActivity again = (LoginBaseActivity) next(set);
        // The old password must now fail, which shows the reset replaced it.
        logIn(again, "13800000002", "secret12");
        assertTrue(Wait.until(() -> "账号或密码有误，请重新填写".equals(ShadowToast.getTextOfLatestToast())));
        logIn(again, "13800000002", "renewed12");
        // The login screen finishing is the sign of a successful login.
        assertTrue(Wait.until(again::isFinishing));
        assertEquals("13800000002", UserInfoManager.getUserInfo().getPhoneNum());
    }
}
