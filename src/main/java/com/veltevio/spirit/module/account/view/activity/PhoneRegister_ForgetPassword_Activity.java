/*
 * Runs two flows on one screen: phone registration (page type 1) and forgot password (page type
 * 2), chosen by an intent extra in onCreate. The user enters a phone number and an SMS code, and a
 * VerificationCodePresenter checks them. The presenter calls back here to fill in a received code,
 * drive the countdown on the get-code text and report success. On success the user moves to the
 * set-password screen with a type matching the flow, and failures go through the inherited
 * handleError. The presenter's SMS observer is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.proto.message.ProtoResponse;
import com.veltevio.spirit.module.account.RegisterView;
import com.veltevio.spirit.module.account.presenter.VerificationCodePresenter;
import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;
import com.garrofen.utils.ToastUtils;

/**
 * 手机注册/忘记密码
 */
public class PhoneRegister_ForgetPassword_Activity extends AccountErrorActivity implements RegisterView {

    @BindView(R.id.activity_phone_register_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_phone_register_phone_num)
    GameInputView mPhoneNum;

    @BindView(R.id.activity_phone_register_verified_code)
    GameInputView mVerifiedCode;

    @BindView(R.id.activity_phone_register_btn_next)
    TextView mBtnNext;

    @BindView(R.id.activity_phone_register_tips)
    TextView mTips;

    @BindView(R.id.activity_use_gp_register)
    TextView mUseGPRegister;

    /**
     * Set once in initPresenter and used until onDestroy unregisters its SMS observer.
     */
    VerificationCodePresenter presenter;

    /**
     * 1 means registration and 2 forgot password; the default of 1 applies when the intent lacks
     * the extra. Any other value leaves the title and tips as they are in updateForType, but it
     * still submits with business code 103.
     */
    int pageType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        ButterKnife.bind(this);
        // Order matters: pageType must be read before initViews calls updateForType, and the
        // presenter must exist before any click can reach it.
        readPageType();
        initPresenter();
        initViews();
    }

    private void readPageType() {
        Intent intent = this.getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra("PHONE_REGISTER_FORGET_PASSWORD_TYPE", 1);
        }
    }

    private void initPresenter() {
        presenter = new VerificationCodePresenter(this, this);
        // Paired with the unregister call in onDestroy.
        presenter.registerSmsObserver();
    }

    private void initViews() {
        mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new ForgetPasswordBackClickListener(this));
        mPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone input type brings up the numeric keypad, and the length is capped at 11
        // characters.
        mPhoneNum.setInputMaxLength(11);
        mVerifiedCode.setRightText(getString(R.string.account_phone_get_verification_code));
        // The code field's right-side text acts as the get-code button. onErrorCode and onDone
        // later swap its label for the countdown.
        mVerifiedCode.setRightTextClickListener(new ForgetPasswordSubmitClickListener(this));
        updateForType(pageType);
    }

    private void updateForType(int type) {
        if (type == 1) {
            mTitleBar.setTitle(R.string.register_phone_register);
            String agreement_prefix = getString(R.string.register_agreement_prefix);
            String agreement_suffix = getString(R.string.register_agreement_suffix);
            SpannableString redColorString = new SpannableString(agreement_prefix.concat(agreement_suffix));
            AgreementSpan privatePolicySpan = new AgreementSpan(this);
            // Only the suffix becomes the link, because the span runs from the prefix length to
            // the end. For example, a 5-character prefix and a 6-character suffix give a span over
            // indices 5 to 11.
            redColorString.setSpan(privatePolicySpan, agreement_prefix.length(), redColorString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            mTips.setMovementMethod(LinkMovementMethod.getInstance());
            mTips.setText(redColorString);

            mBtnNext.setText(R.string.register_button_register);
            mUseGPRegister.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mTitleBar.setTitle(R.string.forget_password_title);
            String customer_qq = getString(R.string.common_customer_service_qq);
            String text = getString(R.string.forget_password_tips, customer_qq);
            SpannableString redColorString = new SpannableString(text);
            CustomerServiceSpan privatePolicySpan = new CustomerServiceSpan(this);
            // The span covers the last customer_qq.length() characters, so the tip format must end
            // with the number. For example, a 30-character text with a 9-digit number gives a span
            // from 21 to 30.
            redColorString.setSpan(privatePolicySpan, redColorString.length() - customer_qq.length(), redColorString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTips.setMovementMethod(LinkMovementMethod.getInstance());
            mTips.setText(redColorString);

            mBtnNext.setText(R.string.common_next);
            // GONE removes the GP option and its space in the forgot-password flow.
            mUseGPRegister.setVisibility(View.GONE);
        }
    }

    /**
     * 收到验证码短信
     *
     * @param code - 验证码
     */
    @Override
    public void onMessage(String code) {
        // Fills the code field with the code from an incoming SMS.
        mVerifiedCode.setText(code);
    }

    /**
     * 获取验证码成功
     *
     * @param second - 剩余秒数
     */
    @Override
    public void onErrorCode(int second) {
        // Disables the get-code text and shows the remaining seconds; onDone re-enables it.
        mVerifiedCode.setRightTextEnabled(false);
        mVerifiedCode.setRightText(getString(R.string.account_phone_verification_code_countdown, second));
    }

    /**
     * 验证码倒计时结束
     */
    @Override
    public void onDone() {
        mVerifiedCode.setRightTextEnabled(true);
        mVerifiedCode.setRightText(getString(R.string.account_phone_get_verification_code_again));
    }

    @Override
    public void onCodeSent(String phoneNum, String code, int businessCode) {
        ToastUtils.showResTextGlobal(R.string.account_verify_sms_code_success);
        // 101 opens set-password as type 1 and leaves this screen in the back stack. 103 opens
        // type 2 and finishes this screen. Any other code only shows the toast.
        if (businessCode == 101) {
            ViewJumpManager.openSetPassword(this, phoneNum, code, 1);
        } else if (businessCode == 103) {
            ViewJumpManager.openSetPassword(this, phoneNum, code, 2);
            finish();
        }
    }

    @Override
    public void onUserLoaded(ProtoResponse userInfoRsp) {
        // Failures from the presenter go through the shared error mapping.
        handleError(userInfoRsp);
    }

    @OnClick
    public void onClickBtnNext() {
        DataReportEngine.getInstance().reportEvent(1702);
        // pageType 1 maps to business code 101 and anything else to 103. These are the same codes
        // onCodeSent uses to pick the set-password type.
        int businessCode = pageType == 1 ? 101 : 103;
        presenter.submitCode(mPhoneNum.getText(), mVerifiedCode.getText(), businessCode);
    }

    @OnClick
    public void onClickUserGPRegister() {
        DataReportEngine.getInstance().reportEvent(1701);
        ViewJumpManager.openGpRegister(this);
        // Finishing means GP registration replaces this screen instead of stacking on top of it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Once a code has been sent, back asks the presenter for an exit confirmation instead of
        // leaving.
        if (presenter != null && presenter.isCodeSent()) {
            presenter.showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if onCreate never reached initPresenter.
        if (presenter != null) {
            presenter.unregisterSmsObserver();
        }
    }
}
