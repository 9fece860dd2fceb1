/*
 * Debounced submit handler created by the set-password view binding. An accepted click calls
 * onClickSubmit, and repeat taps before the debounce resets are ignored.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {

    final SetPasswordActivity_ViewBinding binding;
    final SetPasswordActivity activity;

    SubmitClickListener(SetPasswordActivity_ViewBinding setPasswordActivity, SetPasswordActivity activity) {
        this.binding = setPasswordActivity;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickSubmit();
    }
}
