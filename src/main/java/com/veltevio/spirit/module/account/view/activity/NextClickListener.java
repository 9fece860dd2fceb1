/*
 * Debounced handler for the next/register button, attached by the phone registration view binding.
 * An accepted click calls onClickBtnNext, which reports an event and submits the phone number and
 * code to the presenter.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {

    final PhoneRegister_ForgetPassword_Activity_ViewBinding binding;
    final PhoneRegister_ForgetPassword_Activity activity;

    NextClickListener(PhoneRegister_ForgetPassword_Activity_ViewBinding phoneRegisterActivity, PhoneRegister_ForgetPassword_Activity activity) {
        this.binding = phoneRegisterActivity;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBtnNext();
    }
}
