/*
 * Hosts a ScriptSettingView's content view inside content_root, under a title bar with a back
 * button. The view is created and shown in onCreate and hidden in onDestroy, so the two calls pair
 * up over the activity's life.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.veltevio.script.setting.ScriptSettingView;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.widget.TitleBar;
import com.oaennjjf.pbchhinl.R;

/**
 * 脚本设置
 */
public class ScriptSettingActivity extends BaseLoadingActivity implements View.OnClickListener {

    private ScriptSettingView settingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_setting);

        // The view is built before initViews, because initViews adds its content view to the
        // layout.
        settingView = new ScriptSettingView(this);
        settingView.show();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        settingView.hide();
    }

    @Override
    protected void onResume() {
        // onResume only defers to super, so the settings are not refreshed on return to this
        // screen.
        super.onResume();
    }

    private void initViews() {
        initTitleBar();

        ViewGroup rootLayout = (ViewGroup)findViewById(R.id.content_root);
        rootLayout.addView(settingView.getContentView());
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.setting_title_bar);
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.setting_script_check));
            titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            default:
                break;
        }
    }
}
