/*
 * Click handler the view binding sets on the start-script button; the debouncing base drops rapid
 * repeat taps and forwards the rest to MainActivity.onClickStartScriptButton().
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartScriptClickAction extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    StartScriptClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClickStartScriptButton();
    }
}
