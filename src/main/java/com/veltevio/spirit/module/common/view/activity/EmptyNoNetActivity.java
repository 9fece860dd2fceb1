/*
 * Shows a no-network screen and asks SpiritManager for script info, both on creation and whenever
 * the user taps the no-network state. ScriptLoadCallback receives the answer and finishes the
 * screen. The loading flag is shared with that callback and keeps a second request from starting
 * while one is pending.
 */
package com.veltevio.spirit.module.common.view.activity;

import android.os.Bundle;

import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.spirit.app.R;

public class EmptyNoNetActivity extends BaseLoadingActivity {
    protected TitleBar titleBar;
    protected StateLayout stateLayout;
    /**
     * ScriptLoadCallback clears this flag, which lets loadScriptInfo run again.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_no_net);
        titleBar = (TitleBar) findViewById(R.id.activity_webview_title_bar);
        stateLayout = (StateLayout) findViewById(R.id.activity_webview_state_layout);

        titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new BackClickListener(this));
        titleBar.setRightTextAndClick(R.string.common_close, new CloseClickListener(this));
        stateLayout.setOnStateClickListener(new NoNetListener(this));

        stateLayout.showEmpty();
        loadScriptInfo();
    }

    final void loadScriptInfo() {
        if (loading) {
            return;
        }
        loading = true;
        // The loading view replaces the empty view shown in onCreate until the callback switches
        // the layout back.
        stateLayout.showLoading();
        final SpiritManager spiritManager = SpiritManager.getInstance();
        spiritManager.withSpiritInfo(new ScriptLoadCallback(this));
    }

}
