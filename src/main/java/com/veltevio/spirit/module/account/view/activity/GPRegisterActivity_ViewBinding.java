/*
 * Binds GPRegisterActivity's fields and its two buttons to views under a given layout root, and
 * undoes that in unbind. The constructor fills each annotated field of the activity. It then
 * attaches a listener to the register button and another to the phone-register button, each
 * holding this binding and the activity. unbind clears the same fields and listeners and may run
 * only once.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class GPRegisterActivity_ViewBinding implements Unbinder {
    private GPRegisterActivity target;

    private View registerButton;
    private View phoneRegisterButton;

    public GPRegisterActivity_ViewBinding(GPRegisterActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or of another type, and the quoted
        // string names the field in that failure.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_gp_register_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.activity_gp_register_user_id, "field 'mUserId'", GameInputView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_gp_register_password, "field 'mPassword'", GameInputView.class);
        target.mPasswordAgain = Utils.findRequiredViewAsType(source, R.id.activity_gp_register_password_again,
                "field 'mPasswordAgain'", GameInputView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_gp_register_tips, "field 'mTips'", TextView.class);

        // The button is kept in a field so that unbind can detach its listener; the description
        // string names the activity method tied to it.
        registerButton = Utils.findRequiredView(source, R.id.activity_gp_register_btn_register, "method 'onClickRegister'");
        registerButton.setOnClickListener(new GpRegisterSubmitListener(this, target));

        phoneRegisterButton = Utils.findRequiredView(source, R.id.activity_gp_register_use_phone_register,
                "method 'onClickUserPhoneRegister'");
        phoneRegisterButton.setOnClickListener(new GpRegisterPhoneListener(this, target));
    }

    @Override
    public void unbind() {
        GPRegisterActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mUserId = null;
        target.mPassword = null;
        target.mPasswordAgain = null;
        target.mTips = null;

        // Removing the listeners drops the references from the views back to the activity.
        registerButton.setOnClickListener(null);
        registerButton = null;
        phoneRegisterButton.setOnClickListener(null);
        phoneRegisterButton = null;
    }
}
