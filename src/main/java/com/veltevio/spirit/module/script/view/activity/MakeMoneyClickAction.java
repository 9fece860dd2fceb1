/*
 * Click handler the view binding sets on the make-money text; the debouncing base drops rapid
 * repeat taps and forwards accepted ones to MainActivity.onClickMakeMoney().
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MakeMoneyClickAction extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    MakeMoneyClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickMakeMoney();
    }
}
