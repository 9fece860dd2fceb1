/*
 * Registration screen that collects an account id and a password typed twice, shows agreement text
 * with a span on its trailing part, and hands the input to RegisterPresenter. onCreate binds the
 * views, configures the inputs, then creates the presenter. The presenter reports back through the
 * UserInfoView callbacks: onSuccess sets the login state and opens the main screen, and onUserInfo
 * passes the response to the inherited error handling. The other button leaves for the flow opened
 * with argument 1 and closes this screen.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.proto.message.ProtoResponse;
import com.veltevio.spirit.module.account.UserInfoView;
import com.veltevio.spirit.module.account.presenter.RegisterPresenter;
import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;

public class GPRegisterActivity extends AccountErrorActivity implements UserInfoView {
    @BindView(R.id.activity_gp_register_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_gp_register_user_id)
    GameInputView mUserId;
    @BindView(R.id.activity_gp_register_password)
    GameInputView mPassword;
    @BindView(R.id.activity_gp_register_password_again)
    GameInputView mPasswordAgain;
    @BindView(R.id.activity_gp_register_tips)
    TextView mTips;

    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gp_register);
        // Binding must come before initViews, which dereferences every bound field.
        ButterKnife.bind(this);

        initViews();

        // The presenter is created after the views are set up, and the click handler tests it for
        // null before use.
        presenter = new RegisterPresenter(this);
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.register_gp_register);
        mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new GpRegisterBackListener(this));

        mUserId.setInputType(InputType.TYPE_CLASS_TEXT);
        // Ids are capped at 20 characters, and both password fields at 16.
        mUserId.setInputMaxLength(20);

        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPassword.setInputMaxLength(16);
        mPasswordAgain.setInputMaxLength(16);

        String head = getString(R.string.register_agreement_prefix);
        String ending = getString(R.string.register_agreement_suffix);
        SpannableString ss = new SpannableString(head + ending);

        // The span covers only the suffix: with a 10-character prefix and a 6-character suffix it
        // spans indices 10 to 16.
        ss.setSpan(new GpRegisterAgreementSpan(this), head.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route touches to the spans in its text.
        mTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTips.setText(ss);
    }

    @OnClick
    public void onClickRegister() {
        DataReportEngine.getInstance().reportEvent(1706);
        if (presenter != null) {
            // The last two arguments are always passed empty from this screen.
            presenter.register(true, mUserId.getText(), mPassword.getText(), mPasswordAgain.getText(), "", "");
        }
    }

    @OnClick
    public void onClickUserPhoneRegister() {
        DataReportEngine.getInstance().reportEvent(1705);
        ViewJumpManager.openForgetPassword(this, 1);
        // Finishing removes this screen, so going back from the next screen does not return here.
        finish();
    }

    @Override
    public void onSuccess() {
        // The login state is dispatched first, then the user event is broadcast, and then the main
        // screen is opened.
        UserManager.getInstance().dispatchLoginState(0);
        UserManager.getInstance().broadcastUserEvent(1);
        ViewJumpManager.openMainActivity(this);
    }

    @Override
    public void onUserInfo(ProtoResponse info) {
        handleError(info);
    }
}
