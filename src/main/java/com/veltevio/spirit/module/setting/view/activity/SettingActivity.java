/*
 * Builds the settings screen: an account header, the script time text, a list of SettingItem rows,
 * the version text and logout. onCreate binds the views and registers as a UserManager status
 * listener and as an EventBus subscriber; onDestroy unregisters both. Login changes rerun
 * refreshLoginState, NetTime events rerun refreshScriptTime, and row clicks go through onClick to
 * ViewJumpManager or to local dialogs. The three volume-key switches keep their state both in
 * fields and in PrefsUtils under fixed keys.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.proto.model.UpdateInfo;
import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.basic_lib.support.TextHolder;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.script.model.DurationFormatter;
import com.veltevio.script.model.ScriptService;
import com.veltevio.script.model.VolumeChangeReceiver;
import com.veltevio.spirit.config.AppConfig;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.common.AppUpdateManager;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.util.RandomIconPicker;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.GPImageView;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.StatusListener;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.veltevio.spirit.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;
import com.fenbevik.config.ScriptEngineUpdater;

import java.util.ArrayList;

/**
 * @descrption:设置界面
 */
public class SettingActivity extends BaseLoadingActivity implements View.OnClickListener, StatusListener {
    private static final String TAG = "SettingActivity";
    private Context context;
    /**
     * These are in-memory copies of the three switch preferences. Each setup method reloads its
     * value from PrefsUtils, and these defaults match the pref defaults, so they only matter until
     * setupItems runs.
     */
    boolean isStopScriptByVolume = true;
    boolean isShowFloatByVolume = false;
    boolean isAlwaysShowFloat = false;
    /**
     * Holds each row whose setup completes. The make-money row is added only when its entrance is
     * shown.
     */
    ArrayList<SettingItem> items = new ArrayList<>();

    /**
     * Views written by refreshLoginState and refreshScriptTime. passwordItem and updateItem are
     * the views returned by binding their SettingItem rows.
     */
    private GPImageView headImage;
    private TextView accountText;
    private TextView scriptTimeText;
    private TextView logoutText;
    private View passwordItem;
    private View updateItem;
    private View normalDivider;

    private View accountBackground;
    private View chargeParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The listener is added before initViews. initViews also ends by calling
        // refreshLoginState, so the first view state does not wait for a status event.
        UserManager.getInstance().addListener(this);
        initViews();
        // Registration comes after initViews because any NetTime delivered to onTimeTick writes to
        // scriptTimeText and chargeParent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Step order matters here. setupItems must run before refreshLoginState, because it creates
     * passwordItem and normalDivider, whose visibility depends on login. refreshScriptTime needs
     * chargeParent and scriptTimeText, which setupAccountViews assigns.
     */
    private void initViews() {
        setupTitleBar();
        setupAccountViews();
        setupItems();

        TextView versionText = (TextView) findViewById(R.id.setting_version);
        if (versionText != null) {
            // The version string is filled with the app version name, the install channel and the
            // script engine version info, in that order.
            versionText.setText(getString(R.string.setting_version, AppContext.getVersionName(), AppContext.getChannel(this),
                    ScriptEngineUpdater.getVersionInfo()));
        }

        logoutText = (TextView) findViewById(R.id.setting_logout);
        if (logoutText != null) {
            logoutText.setOnClickListener(this);
        }

        refreshLoginState();
        setupTestServerSwitch();

        refreshScriptTime();
    }

    private void setupTestServerSwitch() {
        // The test-server switch appears only once AppConfig.initialized is set; otherwise the
        // view is left untouched.
        if (!AppConfig.initialized) {
            return;
        }

        TextView testText = (TextView) findViewById(R.id.test_switch_server);
        testText.setVisibility(View.VISIBLE);
        testText.setText(String.format("切换正式/测试（当前为：%s）", AppConfig.testMode ? "测服" : "正服"));
        testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling persists the new mode through AppUtils.setAppMode before restartApp
                // ends the process.
                AppConfig.testMode = !AppConfig.testMode;
                AppUtils.setAppMode(SettingActivity.this, AppConfig.testMode);
                restartApp();
            }
        });
    }

    /**
     * Stops ScriptService and FloatViewService and kills the current process. It also starts the
     * package launch intent with FLAG_ACTIVITY_CLEAR_TOP and kills the process again.
     */
    void restartApp() {
        AppUtils.killService(this, ScriptService.class);
        AppUtils.killService(this, FloatViewService.class);
        android.os.Process.killProcess(android.os.Process.myPid());

        Intent mStartActivity = getApplication().getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.setting_title_bar);
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.setting));
            // The left image uses this activity as its click listener, and onClick matches it by
            // the left_img id.
            titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
        }
    }

    private void setupAccountViews() {
        // accountBackground and chargeParent are used without a null check, so both ids must exist
        // in activity_setting.
        accountBackground = findViewById(R.id.setting_account_background);
        accountBackground.setOnClickListener(this);

        chargeParent = findViewById(R.id.setting_charge_parent);
        chargeParent.setOnClickListener(this);

        headImage = (GPImageView) findViewById(R.id.setting_head_img);
        if (headImage != null) {
            headImage.setOval(true);
            headImage.setOnClickListener(this);
        }

        accountText = (TextView) findViewById(R.id.setting_account);
        if (accountText != null) {
            accountText.setOnClickListener(this);
        }

        scriptTimeText = (TextView) findViewById(R.id.setting_script_time);
        if (scriptTimeText != null) {
            scriptTimeText.setOnClickListener(this);
        }

        TextView chargeText = (TextView) findViewById(R.id.setting_charge);
        if (chargeText != null) {
            chargeText.setOnClickListener(this);
        }
        // The listener is attached to the charge text's view tree, so it is called before each
        // draw pass, after layout has given the view its size.
        chargeText.getViewTreeObserver().addOnPreDrawListener(new GradientBackgroundPreDrawListener(this, chargeText));
    }

    /**
     * Rewrites every account view from UserInfoManager's current login state. Each view is skipped
     * when null, and the login state is read again for each view rather than cached.
     */
    private void refreshLoginState() {
        if (headImage != null) {
            if (UserInfoManager.getUserInfo().isLogined()) {
                // A logged-in user gets their avatar URL with a random placeholder from
                // RandomIconPicker; a logged-out user gets the fixed default avatar.
                headImage.setImageWithPlaceholderRes(UserInfoManager.getUserInfo().getHeadImgUrl(), RandomIconPicker.nextIconResId());
            } else {
                headImage.setImageResource(R.drawable.icon_default_user_avatar);
            }
        }

        if (accountText != null) {
            if (UserInfoManager.getUserInfo().isLogined()) {
                accountText.setText(UserInfoManager.getUserInfo().getUserName());
            } else {
                accountText.setText(R.string.click_to_login);
            }
        }

        if (scriptTimeText != null) {
            if (UserInfoManager.getUserInfo().isLogined()) {
                // When logged in, the text is cleared and stays empty until the next
                // refreshScriptTime call, such as on a NetTime event.
                scriptTimeText.setText("");
            } else {
                scriptTimeText.setText(R.string.login_to_use_script);
            }
        }

        // normalDivider is shown and hidden together with the password row. Both are assigned in
        // setupItems, so this block relies on that having run first.
        if (passwordItem != null) {
            if (UserInfoManager.getUserInfo().isLogined()) {
                passwordItem.setVisibility(View.VISIBLE);
                normalDivider.setVisibility(View.VISIBLE);
            } else {
                passwordItem.setVisibility(View.GONE);
                normalDivider.setVisibility(View.GONE);
            }
        }

        if (logoutText != null) {
            if (UserInfoManager.getUserInfo().isLogined()) {
                logoutText.setVisibility(View.VISIBLE);
            } else {
                logoutText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows are created in this order. normalDivider is looked up first so that refreshLoginState
     * can toggle it.
     */
    private void setupItems() {
        normalDivider = findViewById(R.id.setting_normal_divider);
        setupStopScriptItem();
        setupFloatWindowItem();
        setupAlwaysShowFloatItem();
        setupMakeMoneyItem();
        setupScriptCheckItem();
        setupScriptFontItem();
        setupScriptLogItem();
        setupPasswordItem();
        setupUpdateItem();
        setupFeedbackItem();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The row is always bound. When ScriptConfig turns the task entrance off, the row is hidden,
     * gets no click listener and is left out of items.
     */
    private void setupMakeMoneyItem() {
        SettingItem item = new SettingItem(this, R.id.setting_make_money, R.drawable.setting_maek_money,
                getString(R.string.task_title), getString(R.string.task_setting_sub_title), null, R.drawable.script_icon_right_arrow, null);
        View view = item.bind();
        if (!ScriptConfig.getInstance().isTaskEntranceShow()) {
            Logger.info(TAG, "不显示赚钱入口");
            view.setVisibility(View.GONE);
            return;
        } else {
            Logger.info(TAG, "显示赚钱入口");
            view.setOnClickListener(this);
        }
        items.add(item);
    }

    /**
     * Reads the stored switch, which defaults to on, and builds a row whose trailing image shows
     * that state. A click reports event 1307, flips the field and persists it through
     * updateStopScriptSwitch. The clicked view is cast to ImageView, so SettingItem must attach
     * this listener to an ImageView.
     */
    private void setupStopScriptItem() {
        //从preference中获取停止脚本按键开关的值
        isStopScriptByVolume = PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true);
        Log.i(TAG, "IsStopScriptOpen is " + isStopScriptByVolume);
        int imgId = isStopScriptByVolume ? R.drawable.switch_on : R.drawable.switch_off;
        SettingItem item = new SettingItem(this, R.id.setting_float_window, R.drawable.setting_float_window,
                getString(R.string.setting_stop_script_by_one_key), getString(R.string.setting_stop_script_by_one_key_sub_title), null, imgId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataReportEngine.getInstance().reportEvent(1307);
                isStopScriptByVolume = !isStopScriptByVolume;
                updateStopScriptSwitch((ImageView) v, isStopScriptByVolume);
            }
        });
        item.bind();
        // When the row reports destruction with the stop switch on, the always-show switch is
        // forced off both in memory and in prefs.
        item.setCallback(new SettingItem.Callback() {
            @Override
            public void onInit() {
            }

            @Override
            public void onDestroy() {
                Log.i(TAG, "IsStopScriptOpen is " + isStopScriptByVolume);
                Log.i(TAG, "IsAlwaysShowFloatOpen is " + isAlwaysShowFloat);
                if (isStopScriptByVolume) {
                    Log.i(TAG, "set isAlwaysShowFloat false");
                    isAlwaysShowFloat = false;
                    PrefsUtils.putBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false);
                }
            }
        });
        items.add(item);
    }

    private void setupFloatWindowItem() {
        // Defaults to off when no value is stored. A click reports event 1308, flips the field and
        // persists it through updateShowFloatSwitch.
        isShowFloatByVolume = PrefsUtils.getBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", false);
        Log.i(TAG, "mIsShowFloatOpen is " + isShowFloatByVolume);
        int imgId = isShowFloatByVolume ? R.drawable.switch_on : R.drawable.switch_off;
        SettingItem item = new SettingItem(this, R.id.setting_hot_key, R.drawable.setting_hot_key,
                getString(R.string.setting_only_show_float_view), getString(R.string.setting_only_show_float_view_sub_title), null, imgId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataReportEngine.getInstance().reportEvent(1308);
                isShowFloatByVolume = !isShowFloatByVolume;
                updateShowFloatSwitch((ImageView) v, isShowFloatByVolume);
            }
        });
        item.bind();
        // On destroy, this forces the stop switch back on in memory and in prefs, whatever
        // isShowFloatByVolume holds.
        item.setCallback(new SettingItem.Callback() {
            @Override
            public void onInit() {
            }

            @Override
            public void onDestroy() {
                Log.i(TAG, "IsShowFloatWindowOpen is " + isShowFloatByVolume);
                Log.i(TAG, "set IsStopScriptOpen = true");
                isStopScriptByVolume = true;
                PrefsUtils.putBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", true);
            }
        });
        items.add(item);
    }

    private void setupAlwaysShowFloatItem() {
        // Defaults to off when no value is stored. A click reports event 1309 and persists the
        // flipped value through updateAlwaysShowFloatSwitch.
        isAlwaysShowFloat = PrefsUtils.getBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false);
        Log.i(TAG, "mIsAlwaysShowFloatOpen is " + isAlwaysShowFloat);
        int imgId = isAlwaysShowFloat ? R.drawable.switch_on : R.drawable.switch_off;
        SettingItem item = new SettingItem(this, R.id.setting_is_float_always_show, R.drawable.setting_show_float,
                getString(R.string.setting_always_show_float_view), getString(R.string.setting_always_show_float_view_sub_title), null, imgId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataReportEngine.getInstance().reportEvent(1309);
                isAlwaysShowFloat = !isAlwaysShowFloat;
                updateAlwaysShowFloatSwitch((ImageView) v, isAlwaysShowFloat);
            }
        });
        item.bind();
        // On destroy, the always-show switch is turned off in memory and in prefs regardless of
        // its current value.
        item.setCallback(new SettingItem.Callback() {
            @Override
            public void onInit() {
            }

            @Override
            public void onDestroy() {
                Log.i(TAG, "set isAlwaysShowFloat false");
                isAlwaysShowFloat = false;
                PrefsUtils.putBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", false);
            }
        });
        items.add(item);
    }

    /**
     * The three update methods share one pattern, each with its own key. They call
     * VolumeChangeReceiver.saveVolumes only when turning a switch on, then write the pref and swap
     * the switch image. Turning a switch off does not call saveVolumes.
     */
    void updateStopScriptSwitch(ImageView imgView, boolean isOpen) {
        if (isOpen) {
            VolumeChangeReceiver.saveVolumes(this);
        }
        PrefsUtils.putBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", isOpen);
        imgView.setImageResource(isOpen ? R.drawable.switch_on : R.drawable.switch_off);
    }

    void updateShowFloatSwitch(ImageView imgView, boolean isOpen) {
        if (isOpen) {
            VolumeChangeReceiver.saveVolumes(this);
        }
        PrefsUtils.putBoolean("IS_SHOW_FLOAT_WINDOW_BY_VOLUME_KEY_OPEN", isOpen);
        imgView.setImageResource(isOpen ? R.drawable.switch_on : R.drawable.switch_off);
    }

    void updateAlwaysShowFloatSwitch(ImageView imgView, boolean isOpen) {
        if (isOpen) {
            VolumeChangeReceiver.saveVolumes(this);
        }
        PrefsUtils.putBoolean("IS_ALWAYS_SHOW_FLOAT_OPEN", isOpen);
        imgView.setImageResource(isOpen ? R.drawable.switch_on : R.drawable.switch_off);
    }

    /**
     * Plain navigation rows route their bound view's clicks to onClick, which tells them apart by
     * row id.
     */
    private void setupScriptCheckItem() {
        SettingItem item = new SettingItem(this, R.id.setting_script_check, R.drawable.setting_script_check,
                getString(R.string.setting_script_check), null, null, R.drawable.script_icon_right_arrow, null);
        item.bind().setOnClickListener(this);
        items.add(item);
    }

    private void setupScriptFontItem() {
        SettingItem item = new SettingItem(this, R.id.setting_script_font, R.drawable.setting_script_font,
                getString(R.string.setting_script_font), null, null, R.drawable.script_icon_right_arrow, null);
        item.bind().setOnClickListener(this);
        items.add(item);
    }

    private void setupScriptLogItem() {
        SettingItem item = new SettingItem(this, R.id.setting_script_log, R.drawable.setting_script_log,
                getString(R.string.setting_script_log), null, null, R.drawable.script_icon_right_arrow, null);
        View view = item.bind();
        view.setOnClickListener(this);
        // The log row stays in items and stays clickable even when hidden. Its visibility follows
        // ScriptConfig.isScriptLogOpen only at creation.
        boolean isOpenLog = ScriptConfig.getInstance().isScriptLogOpen();
        if (isOpenLog) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        items.add(item);
    }

    private void setupPasswordItem() {
        SettingItem item = new SettingItem(this, R.id.setting_password, R.drawable.setting_password,
                getString(R.string.setting_change_password), null, null, R.drawable.script_icon_right_arrow, null);
        // The bound view is kept so refreshLoginState can hide it while logged out.
        passwordItem = item.bind();
        passwordItem.setOnClickListener(this);
        items.add(item);
    }

    private void setupUpdateItem() {
        SettingItem item = new SettingItem(this, R.id.setting_update, R.drawable.setting_update,
                getString(R.string.setting_update), null, getString(R.string.setting_update_desc, AppContext.getChannel(this)), 0, null);
        updateItem = item.bind();
        updateItem.setOnClickListener(this);
        showUpdateRedDot(AppUpdateManager.hasPendingUpdate());
        items.add(item);
    }

    private void setupFeedbackItem() {
        SettingItem item = new SettingItem(this, R.id.setting_feedback, R.drawable.setting_feedback,
                getString(R.string.setting_feedback), null, null, R.drawable.script_icon_right_arrow, null);
        item.bind().setOnClickListener(this);
        items.add(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.setting_script_check) {
            DataReportEngine.getInstance().reportEvent(1303);
            ViewJumpManager.openScriptSettings(this);
        } else if (id == R.id.setting_script_font) {
            DataReportEngine.getInstance().reportEvent(1314);
            ViewJumpManager.openScriptFont();
        } else if (id == R.id.setting_script_log) {
            DataReportEngine.getInstance().reportEvent(1316);
            ViewJumpManager.openScriptLog();
        } else if (id == R.id.setting_password) {
            ViewJumpManager.openModifyPassword(this);
        } else if (id == R.id.setting_update) {
            DataReportEngine.getInstance().reportEvent(1318);
            checkUpdate();
        } else if (id == R.id.setting_feedback) {
            ViewJumpManager.openFeedback();
        } else if (id == R.id.setting_logout) {
            showLogoutDialog();
        } else if (id == R.id.setting_charge || id == R.id.setting_charge_parent) {
            //充值
            DataReportEngine.getInstance().reportEvent(1300);
            ViewJumpManager.checkLoginThenRun(this, false);
        } else if (id == R.id.setting_head_img || id == R.id.setting_account || id == R.id.setting_script_time
                || id == R.id.setting_account_background) {
            if (!UserInfoManager.getUserInfo().isLogined()) {
                openLogin();
            }
        } else if (id == R.id.setting_make_money) {
            ViewJumpManager.jumpToTaskList();
        }
    }

    @Override
    public void onStatusChanged(int event) {
        refreshLoginState();
    }

    public void openLogin() {
        // Each call creates a new LoginErrorListener, which only logs state codes.
        UserManager.getInstance().startLogin(this, new LoginErrorListener(this));
    }

    /**
     * The loading dialog is shown first. If checkForUpdate returns false, the dialog is closed
     * here and the no-network toast is shown. If it returns true, UpdateCheckCallback closes the
     * dialog when the result arrives.
     */
    private void checkUpdate() {
        showLoadingDialog();
        if (!AppUpdateManager.checkForUpdate(new UpdateCheckCallback(this))) {
            dismissLoadingDialog();
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }

    /**
     * On success the payload is cast to UpdateInfo. Codes 101, 102 and 103 show the update details
     * through AppUpdateManager, 0 toasts the newest-version text, and any other code shows
     * nothing. The red dot is refreshed after every successful result. A failed check only shows
     * the no-network toast.
     */
    void onUpdateResult(boolean result, RequestResult requestResult) {
        if (result) {
            UpdateInfo data = (UpdateInfo) requestResult.data;
            switch (data.getResult().getCode()) {
                case 101:
                case 102:
                case 103:
                    AppUpdateManager.showUpdateInfo(this, data);
                    break;
                case 0:
                    ToastUtils.showTextGlobal(getString(R.string.is_newest_version));
                    break;
            }
            showUpdateRedDot(AppUpdateManager.hasPendingUpdate());
        } else {
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }

    /**
     * Uses updateItem, so it must not be called before setupUpdateItem has bound the row.
     */
    private void showUpdateRedDot(boolean show) {
        if (show) {
            updateItem.findViewById(R.id.common_item_red_dot).setVisibility(View.VISIBLE);
        } else {
            updateItem.findViewById(R.id.common_item_red_dot).setVisibility(View.GONE);
        }
    }

    private void showLogoutDialog() {
        DialogOptions options = new DialogOptions();
        options.setMessage(getString(R.string.logout_tips));
        options.setNegativeText(getString(R.string.common_cancel));
        options.setPositiveText(getString(R.string.common_confirm));
        // The dialog's callback is a LogoutConfirmListener bound to this activity.
        options.setCallback(new LogoutConfirmListener(this));
        DialogHelper.showCommonDialog(this, options);
    }

    /**
     * EventBus delivers each NetTime on the main thread, so the views can be written directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onTimeTick(NetTime time) {
        refreshScriptTime();
    }

    /**
     * With duration left, the charge area is hidden and the time text is set to the fixed
     * free-script label; otherwise the charge area is shown. The login branch below can overwrite
     * that text. For example, when logged in with isInvalid false and hasDurationLeft true, no
     * inner branch runs and the label stays. When logged out, the method always ends on the login
     * prompt.
     */
    private void refreshScriptTime() {
        if (SpiritManager.getInstance().hasDurationLeft()) {
            chargeParent.setVisibility(View.GONE);
            scriptTimeText.setText("免费脚本");
        } else {
            chargeParent.setVisibility(View.VISIBLE);
        }

        if (UserInfoManager.getUserInfo().isLogined()) {
            // The invalid branch and the no-duration branch behave the same when time limited.
            // Both show the remaining minutes, or the permanent label when unlimited. When not
            // time limited, the invalid branch clears the text, while the other shows the
            // remaining trial time if quota remains or a no-trial message if it does not.
            if (SpiritManager.getInstance().isInvalid()) {
                if (SpiritManager.getInstance().isTimeLimited()) {
                    if (!SpiritManager.getInstance().isUnlimited()) {
                        showRemainingTime("剩余：", SpiritManager.getInstance().getRemainingMinutes());
                    } else {
                        scriptTimeText.setText("永久");
                    }
                } else {
                    scriptTimeText.setText("");
                }
            } else if (!SpiritManager.getInstance().hasDurationLeft()) {
                if (SpiritManager.getInstance().isTimeLimited()) {
                    if (!SpiritManager.getInstance().isUnlimited()) {
                        showRemainingTime("剩余：", SpiritManager.getInstance().getRemainingMinutes());
                    } else {
                        scriptTimeText.setText("永久");
                    }
                } else {
                    if (SpiritManager.getInstance().hasRemainingQuota()) {
                        showRemainingTime("剩余试用：", SpiritManager.getInstance().getRemainingMinutes());
                    } else {
                        scriptTimeText.setText("该脚本不提供试用");
                    }
                }
            }
        } else {
            scriptTimeText.setText(R.string.login_to_use_script);
        }
    }

    /**
     * Builds the text with TextHolder: the prefix followed by DurationFormatter's rendering of the
     * minutes from getRemainingMinutes, with setColor given the common red.
     */
    private void showRemainingTime(String prefix, long remainingTime) {
        TextHolder holder = new TextHolder();
        holder.append(prefix);
        holder.append(DurationFormatter.formatDuration(remainingTime));
        holder.setColor(getResources().getColor(R.color.common_red));
        scriptTimeText.setText(holder.build());
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and UserManager so that neither keeps delivering events to
        // this finished activity.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        UserManager.getInstance().removeListener(this);
    }
}
