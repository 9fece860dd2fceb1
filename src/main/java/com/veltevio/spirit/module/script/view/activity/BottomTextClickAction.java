/*
 * Click handler the view binding sets on the run-script-fail text; the debouncing base drops rapid
 * repeat taps and forwards accepted ones to MainActivity.onClickBottomText().
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomTextClickAction extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    BottomTextClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickBottomText();
    }
}
