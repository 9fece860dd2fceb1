/*
 * Debounced click handler for the use-GP-register text, created by the phone registration view
 * binding. A click calls onClickUserGPRegister, which reports an event, opens GP registration and
 * finishes the screen.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GpRegisterClickListener extends DebouncingOnClickListener {

    final PhoneRegister_ForgetPassword_Activity_ViewBinding binding;
    final PhoneRegister_ForgetPassword_Activity activity;

    GpRegisterClickListener(PhoneRegister_ForgetPassword_Activity_ViewBinding phoneRegisterActivity, PhoneRegister_ForgetPassword_Activity activity) {
        this.binding = phoneRegisterActivity;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickUserGPRegister();
    }
}
