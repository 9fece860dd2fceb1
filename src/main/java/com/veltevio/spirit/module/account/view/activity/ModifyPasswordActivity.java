/*
 * Password change screen that reads an old password and a new one typed twice, and passes them to
 * PasswordChangePresenter. onCreate binds the views, limits each field to 16 masked characters,
 * and then creates the presenter. The presenter calls back through AccountView: setButtonEnabled
 * starts login and closes this screen, and onLoginSuccess hands the response to the inherited
 * error handling.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.proto.message.ProtoResponse;
import com.veltevio.spirit.module.account.AccountView;
import com.veltevio.spirit.module.account.presenter.PasswordChangePresenter;
import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;

public class ModifyPasswordActivity extends AccountErrorActivity implements AccountView {
    @BindView(R.id.activity_modify_password_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_modify_password_old_password)
    GameInputView mOldPassword;
    @BindView(R.id.activity_modify_password_new_password)
    GameInputView mNewPassword;
    @BindView(R.id.activity_modify_password_new_password_again)
    GameInputView mNewPasswordAgain;

    private PasswordChangePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        initViews();

        // Created after the views are set up, and checked for null in onClickDone.
        presenter = new PasswordChangePresenter(this);
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.modify_password_title);
        mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new ModifyPasswordBackClickListener(this));

        mOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mOldPassword.setInputMaxLength(16);
        mNewPassword.setInputMaxLength(16);
        mNewPasswordAgain.setInputMaxLength(16);
    }

    @OnClick
    public void onClickDone() {
        if (presenter != null) {
            // The new password and its repeat come before the old password in this call, and the
            // last two arguments are empty.
            presenter.changePassword(false, mNewPassword.getText(), mNewPasswordAgain.getText(),
                    mOldPassword.getText(), "", "");
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Login is started before this screen finishes.
        UserManager.getInstance().startLogin(this, null);
        finish();
    }

    @Override
    public void onLoginSuccess(ProtoResponse info) {
        handleError(info);
    }
}
