/*
 * Shows the run log of the current script and lets the user share the log file. onCreate builds
 * logPath from the user log file pattern and the current script id, starts a background thread
 * running ScriptLogLoader, then sets up the views in the loading state. showLog renders
 * logContent: a null or empty log shows a no-log state and hides the share action; otherwise the
 * text is shown and sharing is offered. onDestroy removes pending messages with what 100 from the
 * handler and drops it.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevio.config.FilePaths;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.oaennjjf.pbchhinl.R;

import java.io.File;
import java.util.Locale;

/**
 * 脚本日志Activity
 */
public class ScriptLogActivity extends BaseLoadingActivity implements View.OnClickListener {

    static String LOG_TAG = "#跟进问题上报#";

    @BindView(R.id.script_log_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.script_log_content)
    TextView mContent;
    @BindView(R.id.script_log_state_layout)
    StateLayout mStateLayout;

    //日志文件路径
    String logPath;
    //脚本日志内容
    String logContent = null;
    Handler handler = new ScriptLogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_log);
        ButterKnife.bind(this);

        // Formatting with a fixed English locale keeps the path the same whatever the device
        // locale is.
        logPath = String.format(Locale.ENGLISH,
                FilePaths.userLogFile,
                ScriptConfig.getInstance().getScriptId());
        //请求运行日志
        loadLog();

        //初始化界面
        initViews();
    }

    /**
     * The loader runs on a thread of its own rather than the main thread.
     */
    private void loadLog() {
        //开启线程加载日志
        new Thread(new ScriptLogLoader(this)).start();
    }

    private void initViews() {
        if (mStateLayout != null) {
            mStateLayout.showLoading();
        }

        if (mTitleBar != null) {
            mTitleBar.setTitle(R.string.setting_script_log);
            mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
            mTitleBar.setRightTextAndClick(R.string.common_share, this);
        }
    }

    final void showLog() {
        // TextUtils.isEmpty treats both null, the value before anything is loaded, and an empty
        // string as having no log.
        if (TextUtils.isEmpty(logContent)) {
            mStateLayout.showState(R.string.state_no_log);
            mTitleBar.hideRightText();
        } else {
            mStateLayout.resetState();
            mTitleBar.showRightText();
        }

        // Text is set only when there is content, so an empty log leaves the text view unchanged.
        if (mContent != null && !TextUtils.isEmpty(logContent)) {
            mContent.setText(logContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                shareLog();
                break;
            default:
                break;
        }
    }

    /**
     * 分享日志数据
     */
    private void shareLog() {
        // Reports event 1317 before sending the share intent.
        DataReportEngine.getInstance().reportEvent(1317);

        // Shares the log file itself as a stream through ACTION_SEND typed text/plain, not the
        // text on screen. Uri.fromFile gives a file scheme URI.
        Uri uri = Uri.fromFile(new File(logPath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Removes messages with what 100 that are still queued, so none of them is delivered
            // after destruction, then drops the reference.
            handler.removeMessages(100);
            handler = null;
        }
    }
}
