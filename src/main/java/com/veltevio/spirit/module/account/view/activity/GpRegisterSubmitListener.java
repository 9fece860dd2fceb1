/*
 * Debounced click handler wired by the GP registration view binding. Each accepted click calls
 * onClickRegister on the activity.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GpRegisterSubmitListener extends DebouncingOnClickListener {

    final GPRegisterActivity_ViewBinding binding;
    final GPRegisterActivity activity;

    GpRegisterSubmitListener(GPRegisterActivity_ViewBinding gpRegisterActivity, GPRegisterActivity activity) {
        this.binding = gpRegisterActivity;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickRegister();
    }
}
