/*
 * Binds the phone registration screen's views into the activity's fields and wires the next and
 * use-GP-register clicks to debounced listeners. The constructor looks up each required view in
 * the source view and fails if an id is missing or has the wrong type. unbind reverses this by
 * clearing the fields and detaching the click listeners, and it may run only once.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class PhoneRegister_ForgetPassword_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the bound-once marker.
   */
  private PhoneRegister_ForgetPassword_Activity target;

  private View viewUseGpRegister;

  private View viewBtnNext;

  public PhoneRegister_ForgetPassword_Activity_ViewBinding(
      final PhoneRegister_ForgetPassword_Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_phone_register_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.activity_phone_register_phone_num, "field 'mPhoneNum'", GameInputView.class);
    target.mVerifiedCode = Utils.findRequiredViewAsType(source, R.id.activity_phone_register_verified_code, "field 'mVerifiedCode'", GameInputView.class);
    // findRequiredView followed by castView keeps the raw view for the listener while the field
    // receives the typed TextView.
    view = Utils.findRequiredView(source, R.id.activity_phone_register_btn_next, "field 'mBtnNext' and method 'onClickBtnNext'");
    target.mBtnNext = Utils.castView(view, R.id.activity_phone_register_btn_next, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    // The listener holds this binding and the target, and forwards clicks to onClickBtnNext.
    view.setOnClickListener(new NextClickListener(this, target));
    target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_phone_register_tips, "field 'mTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_use_gp_register, "field 'mUseGPRegister' and method 'onClickUserGPRegister'");
    target.mUseGPRegister = Utils.castView(view, R.id.activity_use_gp_register, "field 'mUseGPRegister'", TextView.class);
    viewUseGpRegister = view;
    view.setOnClickListener(new GpRegisterClickListener(this, target));
  }

  @Override
  public void unbind() {
    PhoneRegister_ForgetPassword_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail fast, before fields are touched again.
    this.target = null;

    target.mTitleBar = null;
    target.mPhoneNum = null;
    target.mVerifiedCode = null;
    target.mBtnNext = null;
    target.mTips = null;
    target.mUseGPRegister = null;

    // Detaching the listeners drops their references to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewUseGpRegister.setOnClickListener(null);
    viewUseGpRegister = null;
  }
}
