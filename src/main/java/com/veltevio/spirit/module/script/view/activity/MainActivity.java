/*
 * Shows a script's detail page. The presenter created in onCreate loads script info and pushes it
 * through setScriptInfo, which fills the author, resolution, description and update views and then
 * calls refresh. refresh sets the purchase and remaining-time widgets from SpiritManager and the
 * login state. Clicks are reported to DataReportEngine and then forwarded to the presenter. The
 * activity also listens to NorootActiveStateCenter to show the initialization result in the bottom
 * bar, and to EventBus to remove the recommended-task overlay that setTaskInfo lays over the
 * content view.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltevio.basic_lib.support.TextHolder;
import com.veltevio.basic_lib.widget.background.BackgroundBuilder;
import com.veltevio.script.model.DurationFormatter;
import com.veltevio.script.model.ResolutionUtils;
import com.veltevio.script.noroot.NorootActiveReceiver;
import com.veltevio.script.noroot.NorootActiveStateCenter;
import com.veltevio.script.noroot.StateListener;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.InitManager;
import com.veltevio.spirit.module.common.RemoveRecommendTaskViewEvent;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.script.ScriptPresenter;
import com.veltevio.spirit.module.script.ScriptView;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.module.script.main.MainPresenter;
import com.veltevio.spirit.module.script.view.widget.OvalBackgroundDrawable;
import com.veltevio.spirit.module.script.view.widget.RecommendTaskView;
import com.veltevio.spirit.util.RandomIconPicker;
import com.veltevio.spirit.util.image.glide.ImageLoaderHolder;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.FlowLayout;
import com.veltevio.spirit.widget.QuoteTextView;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.UserInfoManager;
import com.protocol.model.Resolution;
import com.protocol.message.ScriptInfo;
import com.protocol.model.TaskDetail;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.DateUtils2;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.widget.RoundAngleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Main page.
 */
public class MainActivity extends BaseLoadingActivity implements StateListener, ScriptView {

    /**
     * Views below are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.main_text_title) TextView mMainTextTitle;
    @BindView(R.id.main_button_activation_code) TextView mMainButtonActivationCode;
    @BindView(R.id.main_button_setting) ImageView mMainButtonSetting;
    @BindView(R.id.main_button_start_script) TextView mMainButtonStartScript;
    @BindView(R.id.main_text_remain_time) TextView mMainTextRemainTime;
    @BindView(R.id.main_divider_below_card_view) View mMainDividerBelowCardView;
    @BindView(R.id.main_view_upper_background) View mMainViewUpperBackground;
    @BindView(R.id.main_image_avatar) RoundAngleImageView mMainImageAvatar;
    @BindView(R.id.main_text_author_name) TextView mMainTextAuthorName;
    @BindView(R.id.main_text_author_description) TextView mMainTextAuthorDescription;
    @BindView(R.id.main_text_author_qq_group) TextView mMainTextAuthorQqGroup;
    @BindView(R.id.main_divider_middle) View mMainDividerMiddle;
    @BindView(R.id.main_text_author_qq) TextView mMainTextAuthorQq;
    @BindView(R.id.main_button_get_more_time) TextView mMainButtonGetMoreTime;
    @BindView(R.id.main_text_update_time) TextView mMainTextUpdateTime;
    @BindView(R.id.main_text_update_content) TextView mMainTextUpdateContent;
    @BindView(R.id.main_text_script_name) TextView mMainTextScriptName;
    @BindView(R.id.main_text_script_usage_guideline) TextView mMainTextScriptUsageGuideline;
    @BindView(R.id.main_layout_screen_resolution_ratio_list) FlowLayout mMainLayoutScreenResolutionRatioList;
    @BindView(R.id.main_text_screen_resolution_ratio_fit_device) TextView mMainTextScreenResolutionRatioFitDevice;
    @BindView(R.id.main_text_script_description) TextView mMainTextScriptDescription;
    /**
     * This is the bottom bar text: showInitState writes the initialization status into it, and
     * clicks on it go to handleBottomTextClick.
     */
    @BindView(R.id.main_text_bottom_bar) TextView mMainTextRunScriptFail;
    @BindView(R.id.main_text_script_version) TextView mMainTextScriptVersion;
    @BindView(R.id.view) View mView;
    @BindView(R.id.main_text_update_title) QuoteTextView mMainTextUpdateTitle;
    @BindView(R.id.main_text_script_description_title) QuoteTextView mMainTextScriptDescriptionTitle;
    @BindView(R.id.main_text_screen_resolution_ratio_title) QuoteTextView mMainTextScreenResolutionRatioTitle;
    @BindView(R.id.main_state_layout) StateLayout mMainStateLayout;
    @BindView(R.id.main_text_make_money) TextView mMainTextMakeMoney;
    @BindView(R.id.main_make_money_red_dot) ImageView mMainMakeMoneyRedDot;
    @BindView(R.id.main_scroll_view) NestedScrollView mMainScrollView;

    /**
     * Assigned only through setListener; every click handler and onDestroy use it.
     */
    ScriptPresenter presenter;
    /**
     * Overlay created by setTaskInfo and kept so the EventBus handler can remove it; each
     * setTaskInfo call overwrites it, so only the latest overlay is tracked.
     */
    private RecommendTaskView recommendTaskView;
    /**
     * Registered in onCreate and unregistered in onDestroy, where a failure is logged instead of
     * thrown.
     */
    NorootActiveReceiver scriptReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("MainActivity", "MainActivity OnCreate");
        setContentView(R.layout.activity_main_script);
        // Binding must precede initViews, which immediately touches the bound views.
        ButterKnife.bind(this);
        // Unregistered in finish(), or in onDestroy() when destroyed without finishing.
        EventBus.getDefault().register(this);
        initViews();
        new MainPresenter(this);
        // presenter is non-null here only because the MainPresenter constructor hands itself back
        // through setListener; nothing else in this class assigns it before start().
        presenter.start();
        InitManager.initialize(this);
        // 注册脚本广播监听器
        scriptReceiver = new NorootActiveReceiver();
        scriptReceiver.register(this);
        // Initialization results then arrive through onStateChanged; the listener is removed again
        // in onDestroy.
        NorootActiveStateCenter.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish() already unregisters this, so the isRegistered check keeps onDestroy from
        // unregistering a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().unregister(presenter);
        InitManager.disableAutoUpdate(this);
        // unregisterReceiver throws when the receiver isn't registered; catching and logging lets
        // the state-listener removal below still run.
        try {
            unregisterReceiver(scriptReceiver);
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
        }
        //移除状态监听
        NorootActiveStateCenter.getInstance().removeListener(this);
    }

    @Override
    public void onStateChanged(boolean initSuccess, boolean isRoot) {
        // Callbacks always report a finished attempt, so isStart is false and the success or
        // failure branch is chosen.
        showInitState(false, initSuccess, isRoot);
    }

    /**
     * isStart shows the in-progress text and reports nothing. Otherwise the bar shows a prefix
     * plus the shared postfix, blue on success or red on failure. Two events are then sent: 1012
     * with is_root and result ("1" or "0"), and 1013 with is_root only.
     */
    private void showInitState(boolean isStart, boolean initSuccess, boolean isRoot) {
        if (isStart) {//开始初始化
            mMainTextRunScriptFail.setText(R.string.main_text_bottom_text_init_ing);
        } else if (initSuccess) {//脚本初始化成功
            TextHolder textHolder = new TextHolder();
            textHolder.append(getString(R.string.main_text_bottom_text_init_succ_prefix));//前缀
            textHolder.append(getString(R.string.main_text_bottom_postfix));//后缀
            //蓝色
            textHolder.setColor(getResources().getColor(R.color.common_blue));
            mMainTextRunScriptFail.setText(textHolder.build());
            //--- 数据上报 start ---
            //脚本初始化结果的数据埋点
            DataReportEngine.getInstance().createBuilder()
                    .addParam("is_root", (isRoot ? "1" : "0"))
                    .addParam("result", "1")
                    .send(1012);
            DataReportEngine.getInstance().createBuilder()
                    .addParam("is_root", (isRoot ? "1" : "0"))
                    .send(1013);
            //--- 数据上报 end ---
        } else {//脚本初始化失败
            TextHolder textHolder = new TextHolder();
            textHolder.append(getString(R.string.main_text_bottom_text_init_fail_prefix));//前缀
            textHolder.append(getString(R.string.main_text_bottom_postfix));//后缀
            textHolder.setColor(getResources().getColor(R.color.common_red));
            mMainTextRunScriptFail.setText(textHolder.build());
            //--- 数据上报 start ---
            //脚本初始化结果的数据埋点
            DataReportEngine.getInstance().createBuilder()
                    .addParam("is_root", (isRoot ? "1" : "0"))
                    .addParam("result", "0")
                    .send(1012);
            DataReportEngine.getInstance().createBuilder()
                    .addParam("is_root", (isRoot ? "1" : "0"))
                    .send(1013);
            //--- 数据上报 end ---
        }
    }

    private void initViews() {
        mMainViewUpperBackground.setBackgroundDrawable(new OvalBackgroundDrawable(this));
        mMainTextTitle.setText(AppContext.getAppName());
        mMainButtonGetMoreTime.setBackgroundDrawable(
                new BackgroundBuilder(this).setRound(true).setSolid(true).build(getResources().getColor(R.color.common_blue)));
        mMainTextScriptUsageGuideline.setBackgroundDrawable(
                new BackgroundBuilder(this).setRound(true).setSolid(true).build(getResources().getColor(R.color.common_blue)));
        //默认状态
        showInitState(true, false, false);
        mMainLayoutScreenResolutionRatioList.setHorizontalSpacing(ScreenUtils.dpToPxInt(this, 10.0F));
        mMainLayoutScreenResolutionRatioList.setVerticalSpacing(ScreenUtils.dpToPxInt(this, 10.0F));
        // 加载失败的时候，设置点击回调
        mMainStateLayout.setOnStateClickListener(new NetworkRetryListener(this));
    }

    @Override
    public void setListener(ScriptPresenter listener) {
        // The presenter calls this to register itself, which onCreate relies on before calling
        // presenter.start().
        this.presenter = listener;
    }

    @Override
    public void setScriptInfo(ScriptInfo scriptInfo) {
        // Once the activity is finishing nothing is updated, so a late result never touches a
        // closing screen.
        if (!isFinishing()) {
            showResolutionRatios(scriptInfo.getResolutionRatioList());
            loadAvatar(scriptInfo.getAuthor().getAvatarUrl());
            setAuthorName(scriptInfo.getAuthor().getName());
            setAuthorQqGroup(scriptInfo.getQqGroup());
            setAuthorQq(scriptInfo.getQq());
            updateMakeMoneyEntry();
            setScriptName(scriptInfo.getName());
            // When no listed resolution matches this device the fit-device label becomes INVISIBLE
            // rather than GONE, so it keeps its layout space.
            setFitDeviceVisible(
                    ResolutionUtils.hasMatchingResolution(getApplicationContext(), scriptInfo.getResolutionRatioList()));
            setScriptDescription(scriptInfo.getDescription());
            setScriptVersion(scriptInfo.getVersion());
            setUpdateInfo(scriptInfo.getUpdateTime(), scriptInfo.getUpdateContent());
            // refresh runs after the info is filled, so the purchase buttons and remaining-time
            // text reflect the current SpiritManager state.
            refresh();
        }
    }

    /**
     * 刷新页面。
     */
    @Override
    public void refresh() {
        // Works in two passes: the free flag first sets button visibility, then the login, VIP and
        // purchase checks may hide or re-show views. Example: a logged-in non-VIP user on a free
        // script keeps the free label, has the remaining-time views shown, and no buttons. A
        // logged-in non-VIP user who bought a limited card sees both buttons, the get-more-time
        // label and the remaining prefix with the formatted time.
        if (SpiritManager.getInstance().isFree()) {
            mMainButtonActivationCode.setVisibility(View.GONE);
            mMainButtonGetMoreTime.setVisibility(View.GONE);
            mMainTextRemainTime.setText("免费脚本");
        } else {
            mMainButtonActivationCode.setVisibility(View.VISIBLE);
            mMainButtonGetMoreTime.setVisibility(View.VISIBLE);
        }
        // Logged-out users never see remaining time or the get-more-time button, even for paid
        // scripts.
        if (!UserInfoManager.getUserInfo().isLogined()) {
            hideRemainTimeViews();
        } else {
            showRemainTimeViews();
            // VIP users see remaining time only if they also bought; the get-more-time button is
            // hidden for them either way, directly or through hideRemainTimeViews.
            if (SpiritManager.getInstance().isVip()) {
                if (SpiritManager.getInstance().isBought()) {
                    mMainButtonGetMoreTime.setVisibility(View.GONE);
                    if (!SpiritManager.getInstance().isPermanent()) {
                        showRemainTime("剩余：", SpiritManager.getInstance().getRemainTime());
                    } else {
                        mMainTextRemainTime.setText("永久");
                    }
                } else {
                    hideRemainTimeViews();
                }
            } else {
                // Free scripts keep the free label set in the first pass. Paid ones show the
                // button, with its label and the remaining text chosen by bought, trial, or
                // neither.
                if (!SpiritManager.getInstance().isFree()) {
                    mMainButtonGetMoreTime.setVisibility(View.VISIBLE);
                    //是否购买
                    if (SpiritManager.getInstance().isBought()) {
                        mMainButtonGetMoreTime.setText(getResources().getText(R.string.main_text_get_more_time));
                        if (!SpiritManager.getInstance().isPermanent()) {
                            showRemainTime("剩余：", SpiritManager.getInstance().getRemainTime());
                        } else {
                            mMainTextRemainTime.setText("永久");
                        }
                    } else if (SpiritManager.getInstance().hasTrial()) {
                        showRemainTime("剩余试用：", SpiritManager.getInstance().getRemainTime());
                        mMainButtonGetMoreTime.setText(getResources().getText(R.string.main_text_get_more_time));
                    } else {
                        mMainTextRemainTime.setText("该脚本不提供试用");
                        mMainButtonGetMoreTime.setText("立即购卡");
                    }
                }
            }
        }
    }

    /**
     * 如果有任务存在，则在mainActivity的根View上加载一个浮层式View。
     */
    @Override
    public void setTaskInfo(TaskDetail taskInfo) {
        // A null task leaves the page unchanged. Otherwise the overlay is added last and fills the
        // whole content view, covering the page until RemoveRecommendTaskViewEvent arrives. Each
        // call adds another overlay.
        if (taskInfo != null) {
            ViewGroup rootView =
                    (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            recommendTaskView = new RecommendTaskView(this);
            recommendTaskView.setData(taskInfo);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(recommendTaskView, layoutParams);
        }
    }

    private void hideRemainTimeViews() {
        mMainDividerBelowCardView.setVisibility(View.GONE);
        mMainTextRemainTime.setVisibility(View.GONE);
        // Also hides the get-more-time button, which showRemainTimeViews doesn't restore, so
        // refresh sets that button's visibility itself.
        mMainButtonGetMoreTime.setVisibility(View.GONE);
    }

    private void showRemainTimeViews() {
        mMainDividerBelowCardView.setVisibility(View.VISIBLE);
        mMainTextRemainTime.setVisibility(View.VISIBLE);
    }

    private void loadAvatar(String imageUrl) {
        try {
            if (!isFinishing()) {
                // The third argument is a randomly picked local icon resource passed with the URL;
                // any exception from the loader is printed and the avatar is left as it was.
                ImageLoaderHolder.getInstance()
                        .display(
                                mMainImageAvatar,
                                imageUrl,
                                RandomIconPicker.nextIconResId()
                        );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAuthorQq(String qq) {
        // Appends " >>" to the number, so "12345" shows as "12345 >>".
        mMainTextAuthorQq.setText(TextFormat.format("%s%s", qq, " >>"));
    }

    private void setAuthorQqGroup(String qqGroup) {
        // A non-empty group makes the group text, the other contact text and the divider visible.
        // An empty one hides the group text and divider but leaves the other contact text's
        // visibility as it was.
        if (!TextUtils.isEmpty(qqGroup)) {
            mMainTextAuthorQqGroup.setVisibility(View.VISIBLE);
            mMainTextAuthorQq.setVisibility(View.VISIBLE);
            mMainDividerMiddle.setVisibility(View.VISIBLE);
            mMainTextAuthorQqGroup.setText(TextFormat.format("%s%s", qqGroup, " >>"));
        } else {
            mMainTextAuthorQqGroup.setVisibility(View.GONE);
            mMainDividerMiddle.setVisibility(View.GONE);
        }
    }

    private void updateMakeMoneyEntry() {
        // These two views aren't bound fields, so they are looked up by id when the task entrance
        // is hidden.
        if (!ScriptConfig.getInstance().isTaskEntranceShow()) {
            // if no task entrance to show, hide the view
            findViewById(R.id.main_text_make_money_layout).setVisibility(View.GONE);
            findViewById(R.id.main_text_make_money_divider).setVisibility(View.GONE);
        } else {
            if (null != mMainTextMakeMoney) {
                mMainTextMakeMoney.setText(R.string.main_make_money);
            }
            if (null != mMainMakeMoneyRedDot) {
                // The dot shows unless the saved time falls on today. The default 0 is not today,
                // so the dot shows until onClickMakeMoney stores a click time for a logged-in
                // user.
                long time = PrefsUtils.getLong("KEY_FOR_MAIN_MAKE_MONEY_RED_DOT_TIME", 0L);
                // 每日第一次进入时显示
                if (!DateUtils.isToday(time)) {
                    mMainMakeMoneyRedDot.setVisibility(View.VISIBLE);
                } else {
                    mMainMakeMoneyRedDot.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAuthorName(String name) {
        mMainTextAuthorName.setText(name);
    }

    @Override
    public void showError(String error) {
        // Errors replace the author description text rather than using a separate view.
        mMainTextAuthorDescription.setText(error);
    }

    private void showRemainTime(String prefix, long remainTime) {
        TextHolder textHolder = new TextHolder();
        textHolder.append(prefix);// 前缀
        // DurationFormatter turns the remaining time into display text; the whole line, prefix
        // included, is colored red.
        textHolder.append(DurationFormatter.formatDuration(remainTime));// 时间
        textHolder.setColor(getResources().getColor(R.color.common_red));
        mMainTextRemainTime.setText(textHolder.build());
    }

    private void setScriptVersion(String scriptVersion) {
        TextHolder textHolder = new TextHolder();
        textHolder.append(getString(R.string.main_text_script_version_label));// 前缀
        textHolder.append(scriptVersion);// 内容
        textHolder.end();
        mMainTextScriptVersion.setText(textHolder.build());
    }

    private void setUpdateInfo(long updateTime, String updateInfo) {
        mMainTextUpdateTime
                .setText(DateUtils2.formatTimestamp(updateTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)));
        mMainTextUpdateContent.setText(updateInfo);
    }

    private void setScriptName(String scriptName) {
        mMainTextScriptName.setText(scriptName);
    }

    private void setScriptDescription(String scriptDescription) {
        mMainTextScriptDescription.setText(scriptDescription);
    }

    private void showResolutionRatios(List resolutionRatios) {
        // Clears earlier chips so repeated setScriptInfo calls don't stack duplicates. Each
        // resolution becomes a chip reading width*height, for example "1280*720".
        mMainLayoutScreenResolutionRatioList.removeAllViews();
        // Unchecked cast: every item must be a Resolution, or iteration throws
        // ClassCastException.
        for (Resolution resolutionRatioBean : (List<Resolution>) resolutionRatios) {
            TextView ratio = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_screen_ratio, mMainLayoutScreenResolutionRatioList, false);
            ratio.setText(new StringBuilder().append(resolutionRatioBean.getWidth()).append("*")
                    .append(resolutionRatioBean.getHeight()).toString());
            mMainLayoutScreenResolutionRatioList.addView(ratio);
        }
    }

    private void setFitDeviceVisible(boolean isShow) {
        if (isShow) {
            mMainTextScreenResolutionRatioFitDevice.setVisibility(View.VISIBLE);
        } else {
            mMainTextScreenResolutionRatioFitDevice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPosition(int currentX, int currentY, int currentQQ) {
        DialogOptions options = new DialogOptions();
        options.setCancelable(false);
        // The message is formatted from the three values passed in, and cancelable is turned off.
        // The choice made in the dialog is handled by ExitDialogListener; the dialog is posted
        // through DialogHelper rather than shown directly.
        options.setMessage((CharSequence) getString(R.string.script_resolution_dialog_content, currentX, currentY, currentQQ));
        options.setNegativeText(getString(R.string.i_got_it));
        options.setPositiveText(getString(R.string.script_resolution_dialog_pos));
        options.setCallback(new ExitDialogListener(this));
        DialogHelper.postDialog(this, options);
    }

    @Override
    public StateLayout getStateLayout() {
        return mMainStateLayout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.main_button_activation_code)
    public void onClickActivationCodeButton() {

        // Each click handler reports its own event id before handing off to the presenter.
        DataReportEngine.getInstance().reportEvent(1001);
        presenter.openActivationCode();
    }

    @OnClick(R.id.main_button_setting)
    public void onClickSettingButton() {
        DataReportEngine.getInstance().reportEvent(1014);
        presenter.openSetting();
    }

    @OnClick(R.id.main_button_get_more_time)
    public void onClickGetMoreTime() {
        DataReportEngine.getInstance().reportEvent(1005);
        presenter.getMoreTime();
    }

    @OnClick(R.id.main_text_script_usage_guideline)
    public void onClickUsage() {
        DataReportEngine.getInstance().reportEvent(1004);
        presenter.openUsageGuide();
    }

    @OnClick(R.id.main_button_start_script)
    public void onClickStartScriptButton() {
        //启动脚本
        DataReportEngine.getInstance().reportEvent(1007);
        //"是否立即运行脚本"的数据上报埋点
        DataReportEngine.getInstance().createBuilder()
                .addParam("from_where", "0")
                .send(1000);

        presenter.startScript();
    }

    @OnClick(R.id.main_text_script_qq)
    public void onClickQQ() {
        DataReportEngine.getInstance().reportEvent(1002);
        presenter.openQq();
    }

    @OnClick(R.id.main_text_qq_group)
    public void onClickQQGroup() {
        DataReportEngine.getInstance().reportEvent(1003);
        presenter.openQqGroup();
    }

    @OnClick(R.id.main_text_make_money_layout)
    public void onClickMakeMoney() {
        ViewJumpManager.jumpToTaskList();
        // The dot is hidden and the click time saved only for logged-in users. A logged-out user
        // sees the dot again the next time setScriptInfo runs.
        if (null != mMainMakeMoneyRedDot && UserInfoManager.getUserInfo().isLogined()) {
            // 登录之后才会隐藏掉小红点
            mMainMakeMoneyRedDot.setVisibility(View.GONE);
            PrefsUtils.putLong("KEY_FOR_MAIN_MAKE_MONEY_RED_DOT_TIME",
                    System.currentTimeMillis());
        }
    }

    @OnClick(R.id.main_text_bottom_bar)
    public void onClickBottomText() {
        //数据埋点
        DataReportEngine.getInstance().reportEvent(1006);
        presenter.handleBottomTextClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs the action and raw coordinates of every touch that reaches the activity, then falls
        // back to the default handling.
        Logger.log("MainActivity", "event action: " + event.getAction() +
                ", x:" + event.getRawX() + ", y:" + event.getRawY());
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        // Unregisters from EventBus as soon as the activity finishes, so no overlay-removal events
        // reach a closing screen; onDestroy checks isRegistered so it doesn't repeat this.
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 去掉任务值浮层显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveRecommendTaskViewEvent(RemoveRecommendTaskViewEvent result) {
        // Removes only the most recently added overlay; when setTaskInfo never added one, the
        // event is ignored.
        if (recommendTaskView != null) {
            ViewGroup rootView =
                    (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.removeView(recommendTaskView);
        }
    }
}
