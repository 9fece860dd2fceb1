/*
 * Click handler the view binding puts on the activation-code button; ButterKnife's debouncing base
 * filters rapid repeat taps and forwards accepted ones here.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivationCodeClickAction extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    ActivationCodeClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Each accepted click calls MainActivity.onClickActivationCodeButton().
     */
    public void doClick(View view) {
        this.activity.onClickActivationCodeButton();
    }
}
