/*
 * Hosts a ScriptSetting2View inside content_root, choosing its variant from the
 * SCRIPT_SETTING2_TYPE intent extra, which defaults to 0 when absent. The view is created and
 * attached in onCreate, its onSettingClick runs on every resume, and it is detached in onDestroy.
 * The title bar takes its title from the view, so the view must exist before initTitleBar runs.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.veltevio.script.setting.ScriptSetting2View;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.widget.TitleBar;
import com.oaennjjf.pbchhinl.R;

/**
 * 脚本设置2
 */
public class ScriptSetting2Activity extends BaseLoadingActivity implements View.OnClickListener{

    private ScriptSetting2View settingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_setting2);

        int type = getIntent().getIntExtra("SCRIPT_SETTING2_TYPE", 0);

        settingView = new ScriptSetting2View(this, type);
        settingView.attach();

        initTitleBar();

        ViewGroup rootLayout = (ViewGroup)findViewById(R.id.content_root);
        rootLayout.addView(settingView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        settingView.detach();
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.setting_title_bar);
        if (titleBar != null) {
            titleBar.setTitle(settingView.getTitleByType());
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

    @Override
    protected void onResume() {
        super.onResume();
        // onSettingClick runs on each resume, including the first one right after onCreate.
        settingView.onSettingClick();
    }
}
