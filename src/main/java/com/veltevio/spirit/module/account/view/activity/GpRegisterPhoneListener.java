/*
 * Debounced click handler from the GP registration view binding. An accepted click calls
 * onClickUserPhoneRegister on the activity.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GpRegisterPhoneListener extends DebouncingOnClickListener {

    final GPRegisterActivity_ViewBinding binding;
    final GPRegisterActivity activity;

    GpRegisterPhoneListener(GPRegisterActivity_ViewBinding gpRegisterActivity, GPRegisterActivity activity) {
        this.binding = gpRegisterActivity;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickUserPhoneRegister();
    }
}
