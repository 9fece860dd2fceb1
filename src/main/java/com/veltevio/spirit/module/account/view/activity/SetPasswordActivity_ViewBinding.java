/*
 * Binds the set-password screen. The title bar and both password fields go into the activity, and
 * the submit view gets a debounced listener that calls onClickSubmit. unbind clears all of these
 * once and throws if called again.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View viewSubmit;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_set_password_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_set_password_password, "field 'mPassword'", GameInputView.class);
    target.mPasswordAgain = Utils.findRequiredViewAsType(source, R.id.activity_set_password_password_again, "field 'mPasswordAgain'", GameInputView.class);
    // The submit view has no field in the activity; it is kept only in viewSubmit so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.activity_set_password_submit, "method 'onClickSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A repeated unbind fails here, because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mPassword = null;
    target.mPasswordAgain = null;

    // Detaching the listener removes its hold on the activity and the binding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
