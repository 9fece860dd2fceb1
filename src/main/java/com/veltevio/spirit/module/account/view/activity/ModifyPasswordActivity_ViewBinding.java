/*
 * Fills ModifyPasswordActivity's title bar and three input fields from a layout root, and gives
 * its done button a listener that holds this binding and the activity. unbind clears all of these
 * again and throws on a repeat call.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View doneButton;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent or of another type, and the message
        // names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_old_password, "field 'mOldPassword'", GameInputView.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_new_password, "field 'mNewPassword'", GameInputView.class);
        target.mNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.activity_modify_password_new_password_again,
                "field 'mNewPasswordAgain'", GameInputView.class);

        // Kept in a field so that unbind can remove the listener.
        doneButton = Utils.findRequiredView(source, R.id.activity_modify_password_btn_done, "method 'onClickDone'");
        doneButton.setOnClickListener(new ModifyPasswordDoneClickAction(this,target));
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A cleared target shows that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mOldPassword = null;
        target.mNewPassword = null;
        target.mNewPasswordAgain = null;

        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
