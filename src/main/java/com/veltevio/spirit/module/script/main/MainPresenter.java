/*
 * Drives the script main screen. start launches the script and loads its info through reload and
 * TaskInfoCallback. startScript picks one follow-up step from the login and script state and
 * queues it behind optional dialogs. The open methods route taps to QQ, the settings screen, the
 * guide page or the login check. The step runnables and callbacks in this package hold the
 * presenter and reach the view through its package-visible field, so they all share one
 * ScriptView, and startFloatService is the common end point of every start step.
 */
package com.veltevio.spirit.module.script.main;

import android.content.Intent;

import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.basic_lib.support.ManufacturerChecker;
import com.veltevio.basic_lib.support.QQUtils;
import com.veltevio.router.Router;
import com.veltevio.script.floatpermission.FloatPermissionHelper;
import com.veltevio.script.model.ScriptEvent;
import com.veltevio.script.model.ScriptEventMessage;
import com.veltevio.script.model.VolumeChangeReceiver;
import com.veltevio.spirit.config.AppConfig;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.veltevio.spirit.module.script.ScriptPresenter;
import com.veltevio.spirit.module.script.ScriptView;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.module.script.model.ScriptLauncher;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.module.setting.view.activity.SettingActivity;
import com.veltevio.spirit.module.task.api.TaskApi;
import com.veltevio.spirit.util.DialogQueue;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.UserInfoManager;
import com.protocol.message.ScriptInfo;
import com.garrofen.utils.ClipboardUtils;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.prefs.PrefsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the script main screen. It registers itself as the view's ScriptPresenter and with
 * the default EventBus, so it gets NetTime ticks and script events from construction on, until
 * MainActivity.onDestroy unregisters it.
 */
public class MainPresenter implements ScriptPresenter {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The product is computed in int,
     * fits, and is then widened to long. RecommendTaskCallback uses it for its once-a-day rule.
     */
    static final long ONE_DAY = 24 * 3600 * 1000;
    /**
     * Preference keys shared with RecommendTaskCallback: this one holds the id of the last
     * recommended task shown, and the next one holds the time it was shown.
     */
    static final String KEY_FOR_RECOMMEND_TASK_ID = "KEY_FOR_RECOMMEND_TASK_ID";
    static final String KEY_FOR_RECOMMEND_TIME = "KEY_FOR_RECOMMEND_TIME";

    /**
     * Package-visible so the step runnables and callbacks can get the context and update the
     * screen.
     */
    final ScriptView view;

    public MainPresenter(ScriptView scriptView) {
        this.view = scriptView;
        // The view keeps this presenter as its listener, so view actions call back into the
        // methods below.
        view.setListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Every NetTime event, delivered on the main thread, refreshes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeTick(NetTime event) {
        view.refresh();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveScriptEvent(ScriptEventMessage message) {
        // Other script events are ignored. An info update resets the state layout and shows the
        // manager's current spirit info.
        if (message.getEvent() == ScriptEvent.SCRIPT_INFO_UPDATE) {
            view.getStateLayout().resetState();
            view.setScriptInfo(SpiritManager.getInstance().getSpiritInfo());
        }
    }

    @Override
    public void start() {
        // Launch comes first, then the info load. The recommended task is requested only while the
        // task entrance is configured to show.
        ScriptLauncher.start2(view.getContext());

        reload();

        if (ScriptConfig.getInstance().isTaskEntranceShow()) {
            checkRecommendTask();
        }
    }

    @Override
    public void reload() {
        // Shows loading, drops the cached spirit info, then asks SpiritManager for it again.
        // TaskInfoCallback receives the result and resets the layout state.
        view.getStateLayout().showLoading();
        SpiritManager.getInstance().clearSpiritInfo();
        SpiritManager.getInstance().withSpiritInfo(new TaskInfoCallback(this));
    }

    /**
     * Logs the received script info. A null info logs nothing, and the author fields are skipped
     * when the author is null.
     */
    void logProductInfo(ScriptInfo taskInfo) {
        if (taskInfo != null) {
            Logger.log("MainPresenter", "getTouchProductId = " + taskInfo.getTouchProductId());
            Logger.log("MainPresenter", "getTitle = " + taskInfo.getTitle());
            Logger.log("MainPresenter", "getLifeState = " + taskInfo.getLifeState());
            Logger.log("MainPresenter", "getIsFree = " + taskInfo.getIsFree());
            Logger.log("MainPresenter", "getUseState = " + taskInfo.getUseState());
            Logger.log("MainPresenter", "getValidTime(minute) = " + taskInfo.getValidTime());
            Logger.log("MainPresenter", "getTrialTime(hour) = " + taskInfo.getTrialTime());
            Logger.log("MainPresenter", "getDayTrialTime(minute) = " + taskInfo.getDayTrialTime());
            Logger.log("MainPresenter", "getShortDesc = " + taskInfo.getShortDesc());
            if (taskInfo.getAuthor() != null) {
                Logger.log("MainPresenter", "getHeadUrl = " + taskInfo.getAuthor().getHeadUrl());
                Logger.log("MainPresenter", "getNickName = " + taskInfo.getAuthor().getNickName());
            }
            Logger.log("MainPresenter", "getDeveloperQq = " + taskInfo.getDeveloperQq());
            Logger.log("MainPresenter", "getTouchAssistQqGroup = " + taskInfo.getTouchAssistQqGroup());
            Logger.log("MainPresenter", "getVersion = " + taskInfo.getVersion());
            Logger.log("MainPresenter", "getAppName = " + taskInfo.getAppName());
            Logger.log("MainPresenter", "getPkgName = " + taskInfo.getPkgName());
            Logger.log("MainPresenter", "getRunTimestamp = " + taskInfo.getRunTimestamp());
            Logger.log("MainPresenter", "getGuideUrl = " + taskInfo.getGuideUrl());
            Logger.log("MainPresenter", "getBuyUrl = " + taskInfo.getBuyUrl());
        }
    }

    @Override
    public void startScript() {
        // A new queue is made on each call. The branches below only enqueue, and the single
        // showNext at the end starts showing what was queued.
        DialogQueue dialogQueue = new DialogQueue(view.getContext());

        // A forbidden script gets the forbidden dialog only when data sync is off. With sync on,
        // nothing is queued and showNext runs on an empty queue.
        if (ScriptConfig.getInstance().isSpiritForbidden()) {
            if (!AppConfig.dataSyncEnabled) {
                dialogQueue.enqueue(ScriptConfig.getInstance().buildForbiddenDialog(view.getContext()));
            }
        } else {
            // The first-start hint is enqueued before the login or start step. Its listener sets
            // the preference to false on either button, so the hint keeps appearing until a button
            // is pressed.
            if (PrefsUtils.getBoolean("IS_FIRST_START_FLOAT_VIEW_SERVICE", true)) {
                DataReportEngine.getInstance().reportEvent(1008);

                DialogOptions options = new DialogOptions();
                options.showTitle = false;
                options.message = "请打开需要使用脚本的应用，并在悬浮窗点击开始运行\n\n如果未出现悬浮窗，请打开小精灵的悬浮窗权限后，再使用脚本";
                options.positiveText = "马上设置";
                options.negativeText = "不再提示";
                options.callback = new FirstStartDialogListener(this, dialogQueue);

                dialogQueue.enqueue(options);
            }

            // A logged-out user gets only the login-required dialog. With data sync on, a
            // logged-in user always gets StartFloatRunnable and skips every check below.
            if (!UserInfoManager.getUserInfo().isLogined()) {
                dialogQueue.enqueue(DialogHelper.createLoginRequiredOptions(view.getContext()));
            } else {
                if (!AppConfig.dataSyncEnabled) {
                    // Decision table for a logged-in user with data sync off. Example: a valid
                    // script with no duration left, not time-limited, with quota remaining, use
                    // state 1 and valid time 0 leads to HideFloatWithVipRunnable.
                    if (SpiritManager.getInstance().isInvalid()) {
                        if (SpiritManager.getInstance().isTimeLimited()) {
                            if (SpiritManager.getInstance().getSpiritInfo().getValidTime() > 0) {
                                dialogQueue.enqueue(new StartFloatAfterLoginRunnable(this));
                            } else {
                                dialogQueue.enqueue(ScriptConfig.getInstance().buildForbiddenDialog(view.getContext()));
                            }
                        } else {
                            dialogQueue.enqueue(ScriptConfig.getInstance().buildForbiddenDialog(view.getContext()));
                        }
                    } else {
                        if (SpiritManager.getInstance().hasDurationLeft()) {
                            dialogQueue.enqueue(new StartFloatAfterTrialRunnable(this));
                        } else {
                            if (SpiritManager.getInstance().isTimeLimited()) {
                                if (SpiritManager.getInstance().getSpiritInfo().getValidTime() > 0) {
                                    dialogQueue.enqueue(new StartFloatAfterExpiryRunnable(this));
                                } else {
                                    dialogQueue.enqueue(new HideFloatAfterTrialRunnable(this));
                                }
                            } else {
                                if (SpiritManager.getInstance().hasRemainingQuota()) {
                                    // A use state other than 0 or 1 queues nothing here, so at
                                    // most the first-start hint can show.
                                    if (SpiritManager.getInstance().getSpiritInfo().getUseState() == 0) {
                                        dialogQueue.enqueue(new StartFloatNoTaskRunnable(this));
                                    } else if (SpiritManager.getInstance().getSpiritInfo().getUseState() == 1) {
                                        if (SpiritManager.getInstance().getSpiritInfo().getValidTime() > 0) {
                                            dialogQueue.enqueue(new StartFloatFreeRunnable(this));
                                        } else {
                                            dialogQueue.enqueue(new HideFloatWithVipRunnable(this));
                                        }
                                    }
                                } else {
                                    // With no quota left, the login check with false is queued
                                    // instead of a float-service start.
                                    dialogQueue.enqueue(new HideFloatRunnable(this));
                                }
                            }
                        }
                    }
                } else {
                    dialogQueue.enqueue(new StartFloatRunnable(this));
                }
            }
        }

        // Called once, after all branches, so the queue holds at most the first-start hint and one
        // follow-up item.
        dialogQueue.showNext();
    }

    void startFloatService() {
        // The order of these steps matters. The running service is killed and the home screen is
        // launched. The check runnable then runs once on this thread and keeps polling until the
        // killed service is gone before it starts a new one. Volumes are saved last.
        AppUtils.killService(view.getContext(), FloatViewService.class);
        FloatPermissionHelper.launchHome(view.getContext());
        new FloatServiceCheckRunnable(this).run();
        VolumeChangeReceiver.saveVolumes(view.getContext());
    }

    void checkScreenResolution(List models) {
        // The check runs asynchronously. ScreenResolutionCallback sets a position only when the
        // check reports true and the screen matches none of the models.
        ManufacturerChecker.checkAsync(new ScreenResolutionCallback(this, models));
    }

    @Override
    public void openQq() {
        // With QQ installed, the chat with the developer QQ opens; otherwise that value is copied
        // to the clipboard with a toast. Nothing happens while the spirit info is null.
        if (QQUtils.isQqInstalled(view.getContext())) {
            if (SpiritManager.getInstance().getSpiritInfo() != null) {
                QQUtils.openQqChat(view.getContext(), SpiritManager.getInstance().getSpiritInfo().getDeveloperQq());
            }
        } else if (SpiritManager.getInstance().getSpiritInfo() != null) {
            ClipboardUtils.copyTextWithToast(view.getContext(),
                    SpiritManager.getInstance().getSpiritInfo().getDeveloperQq(), "已复制到黏贴板", false);
        }
    }

    @Override
    public void openQqGroup() {
        // Same rule as openQq, but it opens the group card instead of a chat.
        if (QQUtils.isQqInstalled(view.getContext())) {
            if (SpiritManager.getInstance().getSpiritInfo() != null) {
                QQUtils.openQqCard(view.getContext(), SpiritManager.getInstance().getSpiritInfo().getTouchAssistQqGroup());
            }
        } else if (SpiritManager.getInstance().getSpiritInfo() != null) {
            ClipboardUtils.copyTextWithToast(view.getContext(),
                    SpiritManager.getInstance().getSpiritInfo().getTouchAssistQqGroup(), "已复制到黏贴板", false);
        }
    }

    @Override
    public void openSetting() {
        Intent intent = new Intent(view.getContext(), SettingActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public void openActivationCode() {
        // openActivationCode and getMoreTime differ only in the boolean passed.
        ViewJumpManager.checkLoginThenRun(view.getContext(), true);
    }

    @Override
    public void handleBottomTextClick() {
        ViewJumpManager.openScriptSettings(view.getContext());
    }

    @Override
    public void openUsageGuide() {
        // Without loaded info there is no guide URL, so the tap is ignored. Otherwise the web
        // route opens the guide with an empty title.
        if (SpiritManager.getInstance().getSpiritInfo() == null) {
            return;
        }
        Router.routeTo("web")
                .withString("webview_title", "")
                .withString("webview_url",
                        SpiritManager.getInstance().getSpiritInfo().getGuideUrl())
                .navigate(view.getContext());
    }

    @Override
    public void getMoreTime() {
        // This is the same call the HideFloat step runnables make from the start flow.
        ViewJumpManager.checkLoginThenRun(view.getContext(), false);
    }

    private void checkRecommendTask() {
        // The request's result is not awaited here. RecommendTaskCallback decides from the show
        // type whether the recommended task is displayed.
        TaskApi.requestTaskConfig(new RecommendTaskCallback(this));
    }
}
