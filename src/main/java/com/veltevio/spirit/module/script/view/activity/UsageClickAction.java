/*
 * Click handler the view binding sets on the usage-guideline text; the debouncing base drops rapid
 * repeat taps and forwards the rest to MainActivity.onClickUsage().
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UsageClickAction extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    UsageClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickUsage();
    }
}
