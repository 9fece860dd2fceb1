/*
 * Final step after a verified SMS code: the user enters a password twice and submits it along with
 * the phone number and code from the intent. The type extra picks the flow. Type 1 creates only a
 * RegisterPresenter, and any other type creates only a PasswordChangePresenter. Results come back
 * through the view callbacks, and failures go to handleError. System back is swallowed; only the
 * title-bar back leaves the screen.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.proto.message.ProtoResponse;
import com.veltevio.spirit.module.account.AccountView;
import com.veltevio.spirit.module.account.UserInfoView;
import com.veltevio.spirit.module.account.presenter.PasswordChangePresenter;
import com.veltevio.spirit.module.account.presenter.RegisterPresenter;
import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;

/**
 * 身份校验成功/注册成功 设置密码界面
 */
public class SetPasswordActivity extends AccountErrorActivity implements AccountView, UserInfoView {

    @BindView(R.id.activity_set_password_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_set_password_password)
    GameInputView mPassword;

    @BindView(R.id.activity_set_password_password_again)
    GameInputView mPasswordAgain;

    /**
     * Read from SET_PASSWORD_TYPE. A value other than 1 or 2 creates the change presenter, but
     * submit then does nothing.
     */
    private int setPasswordType = 1;

    private RegisterPresenter resetPresenter;
    private PasswordChangePresenter registerPresenter;

    /**
     * Phone number and SMS code carried over from the verification screen; they are null if the
     * extras are absent.
     */
    private String mobileNum;
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        readIntentExtras();
        initPresenter();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            setPasswordType = intent.getIntExtra("SET_PASSWORD_TYPE", 1);
            mobileNum = intent.getStringExtra("MOBILE_NUM");
            smsCode = intent.getStringExtra("SMS_CODE");
        }
    }

    private void initPresenter() {
        // Only one presenter is ever non-null, which is why onClickSubmit checks both the type and
        // the presenter.
        if (setPasswordType == 1) {
            resetPresenter = new RegisterPresenter(this);
        } else {
            registerPresenter = new PasswordChangePresenter(this);
        }
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.set_password_title);
        mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new SetPasswordBackListener(this));
        // Both fields mask input as password text and cap it at 16 characters.
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPassword.setInputMaxLength(16);
        mPasswordAgain.setInputMaxLength(16);
    }

    @Override
    public void onBackPressed() {
        //屏蔽系统返回键
    }

    @OnClick
    public void onClickSubmit() {
        // Type 1 reports event 1703 and submits through register; type 2 reports event 1707 and
        // submits through changePassword.
        if (setPasswordType == 1 && resetPresenter != null) {
            DataReportEngine.getInstance().reportEvent(1703);
            // Both entries are passed to the presenter unchanged, together with the phone number
            // and code.
            resetPresenter.register(false, "", mPassword.getText(), mPasswordAgain.getText(), mobileNum, smsCode);
        } else if (setPasswordType == 2 && registerPresenter != null) {
            DataReportEngine.getInstance().reportEvent(1707);
            registerPresenter.changePassword(true, mPassword.getText(), mPasswordAgain.getText(), "", mobileNum, smsCode);
        }
    }

    @Override
    public void setButtonEnabled(boolean buttonEnabled) {
        UserManager.getInstance().startLogin(this, null);
        finish();
    }

    @Override
    public void onLoginSuccess(ProtoResponse response) {
        handleError(response);
    }

    @Override
    public void onSuccess() {
        // The login state and a user event are dispatched before the main screen opens.
        UserManager.getInstance().dispatchLoginState(0);
        UserManager.getInstance().broadcastUserEvent(1);
        ViewJumpManager.openMainActivity(this);
    }

    @Override
    public void onUserInfo(ProtoResponse userInfoRsp) {
        handleError(userInfoRsp);
    }

    // 标题栏返回按钮绕过被屏蔽的onBackPressed，执行默认的返回
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
