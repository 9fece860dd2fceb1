/*
 * Fills LoginBaseActivity's six view fields from a layout root and attaches listeners to its
 * login, forgot-password and register buttons. Each listener holds this binding and the activity.
 * unbind reverses every assignment and listener, and throws if called a second time.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.module.account.view.widget.ResizeLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class LoginBaseActivity_ViewBinding implements Unbinder {
    private LoginBaseActivity target;

    private View loginButton;
    private View forgetPasswordButton;
    private View registerButton;

    public LoginBaseActivity_ViewBinding(LoginBaseActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the required lookup fail, with the field named in
        // the message.
        target.mInputUserId = Utils.findRequiredViewAsType(source,
                R.id.activity_login_input_user_id, "field 'mInputUserId'", GameInputView.class);
        target.mInputPassword = Utils.findRequiredViewAsType(source,
                R.id.activity_login_input_password, "field 'mInputPassword'", GameInputView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source,
                R.id.activity_login_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mRoot = Utils.findRequiredViewAsType(source,
                R.id.activity_login_root, "field 'mRoot'", ResizeLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source,
                R.id.activity_login_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mBottomTextView = Utils.findRequiredViewAsType(source,
                R.id.login_tips_belows_textview, "field 'mBottomTextView'", TextView.class);

        // Buttons are kept only so that unbind can detach their listeners; the description strings
        // name the activity methods tied to them.
        loginButton = Utils.findRequiredView(source, R.id.activity_login_btn_login, "method 'onClickLoginBtn'");
        loginButton.setOnClickListener(new LoginButtonClickAction(this,target));

        forgetPasswordButton = Utils.findRequiredView(source, R.id.activity_login_forget_password,
                "method 'onClickForgetPassword'");
        forgetPasswordButton.setOnClickListener(new ForgetPasswordClickAction(this,target));

        registerButton = Utils.findRequiredView(source, R.id.activity_login_register, "method 'onClickRegister'");
        registerButton.setOnClickListener(new RegisterClickAction(this,target));
    }

    @Override
    public void unbind() {
        LoginBaseActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputUserId = null;
        target.mInputPassword = null;
        target.mScrollView = null;
        target.mRoot = null;
        target.mTitleBar = null;
        target.mBottomTextView = null;

        // Clearing the click listeners removes each view's path back to the activity.
        loginButton.setOnClickListener(null);
        loginButton = null;
        forgetPasswordButton.setOnClickListener(null);
        forgetPasswordButton = null;
        registerButton.setOnClickListener(null);
        registerButton = null;
    }
}
