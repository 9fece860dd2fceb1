/*
 * Full-screen settings panel that inflates its layout into itself, wires each settings row to a
 * small listener class, and shows rows and status texts according to its type and the shell
 * connection state. attach must run first, since it inflates the layout and, through refresh,
 * creates usbSafeRow. It then subscribes to NorootActiveStateCenter, whose callbacks rebuild the
 * same views until detach unsubscribes. The listeners and runnables hold this view and reach the
 * activity through its weak reference. For the default type, onSettingClick either finishes a
 * pending float-permission check or starts a background tap test, whose result comes back through
 * onTouchEvent and postUsbUpdate.
 */
package com.veltevio.script.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalroren.ColorRes;
import com.zalroren.DrawableRes;
import com.zalroren.IdRes;
import com.zalroren.LayoutRes;
import com.zalroren.StringRes;
import com.veltevio.basic_lib.floatview.DialogBuilder;
import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.basic_lib.support.TextHolder;
import com.veltevio.config.AppInit;
import com.veltevio.config.UrlConfig;
import com.veltevio.router.Router;
import com.veltevio.script.noroot.NorootActiveStateCenter;
import com.veltevio.script.noroot.StateListener;
import com.veltevio.script.floatpermission.FloatPermissionHelper;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.device.BaseRomChecker;
import com.garrofen.utils.device.OnePlusRom;
import com.garrofen.utils.device.VivoRom;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.h.ShellConnectCenter;
import com.fenbevik.config.ScriptEngineUpdater;

import java.lang.ref.WeakReference;

/**
 * Acts as View.OnClickListener only for the recommend-to-root text, and as StateListener so it
 * rebuilds whenever the activation state changes.
 */
public class ScriptSetting2View extends FrameLayout implements View.OnClickListener,StateListener
{
    private final static String TAG = "ScriptSetting2View";

    /**
     * 触点
     */
    static final int touchX = ScreenUtils.getScreenWidth() - 1;
    /**
     * Fixed screen point for the tap test: one pixel in from the right edge and 200 pixels up from
     * the bottom, for example 1079, 1720 on a 1080 by 1920 screen. Both values are computed once,
     * when the class is initialized.
     */
    static final int touchY = ScreenUtils.getScreenHeight() - 200;

    /**
     * Set by CheckConnectionRunnable on its worker thread while a tap test runs, so that a second
     * test returns at once.
     */
    boolean checking;
    /**
     * Becomes true when onTouchEvent sees a touch at exactly touchX, touchY;
     * RefreshUsbStateRunnable turns it into the blue or red USB row text.
     */
    boolean touched;

    /**
     * Static and public, so every instance shares one value; ResetStateRunnable clears it and
     * onSettingClick reads it.
     */
    public static boolean usbSafeEnabled = false;
    /**
     * Created in bindViews and replaced on every rebuild. updateRomHint, onSettingClick and
     * RefreshUsbStateRunnable all write to whichever instance is current, so bindViews must have
     * run before any of them.
     */
    FloatPermissionItem usbSafeRow;

    private FloatPermissionItem floatPermissionRow;

    /**
     * 悬浮窗权限检测回调后置为true，下次点击时处理
     */
    boolean pendingClick = false;

    /**
     * Ends up as this view itself, because inflate is given this as the parent and returns the
     * parent. It is set in attach, so every method that uses it needs attach first.
     */
    private View rootView;

    /**
     * Replaced by the constructor's type argument, so the initial 0 is never used; the value
     * selects the title, visible rows, state text and version text.
     */
    private int type = 0;

    /**
     * Screen variants. Any other type value falls back to the default title and state texts, and
     * bindViews then applies only the row setup that all types share.
     */
    public static final int T_DEFAULT = 1;
    public static final int T_CHECK_REQUEST = 2;
    public static final int T_CHECK_NOROOT_REQUEST = 3;
    public static final int T_TEST_NOROOT_REQUEST = 4;

    /**上次激活的状态*/
    private int activeState = 0;

    /**
     * Raw weak reference to the host activity, so this view does not keep it alive; every use
     * casts get() to Activity or Context.
     */
    WeakReference activityRef;



    /**
     * Stores only the activity and the type; no view is built until attach.
     */
    public ScriptSetting2View(Activity activity, int type) {
        super(activity);
        activityRef = new WeakReference(activity);
        this.type = type;
    }

    /**
     * The order matters: inflate sets rootView, refresh builds the rows, and only then is this
     * view registered for state changes, so a callback cannot arrive before the rows exist.
     */
    public void attach(){
        Logger.log(TAG, "mType " + type);
        rootView = LayoutInflater.from((Context)activityRef.get()).inflate(LayoutRes.script_setting2_content, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refresh();
        NorootActiveStateCenter.getInstance().addListener(this);
    }

    /**
     * Undoes the registration made in attach; each attach should be paired with one detach.
     */
    public void detach(){
        NorootActiveStateCenter.getInstance().removeListener(this);
    }

    /**
     * Runs in one of two modes. When ResetStateRunnable has armed pendingClick, it consumes the
     * flag and shows either the enabled USB text or the float-permission prompt. Otherwise, and
     * only for the default type, it starts a new tap test.
     */
    public void onSettingClick(){
        if (pendingClick){
            pendingClick = false;
            if (usbSafeEnabled) {
                usbSafeRow.setActionTextColor(((Activity)activityRef.get()).getResources().getColor(ColorRes.script_common_blue));
                usbSafeRow.setActionText(true,((Activity)activityRef.get()).getString(StringRes.setting_script_open_usb_safe_setting_open));
            } else {// 提示用户去开启悬浮窗权限
                // Takes down whatever is shown under float-view id 100001, the id both dialogs in
                // this class use, and drops every pending callback and message on
                // FloatPermissionHelper's main handler before showing the new prompt.
                LocalFloatViewManager.getInstance().hideView(100001, true);
                FloatPermissionHelper.getMainHandler().removeCallbacksAndMessages(null);
                usbSafeRow.setActionTextColor(((Activity)activityRef.get()).getResources().getColor(ColorRes.script_common_red));
                usbSafeRow.setActionText(true, ((Activity)activityRef.get()).getString(StringRes.setting_script_open_usb_safe_setting_close));

                // Modal and not cancelable, with a cancel button shown; the positive button's
                // AppSettingsClickListener opens the float permission request.
                DialogConfig dialogConfig = new DialogConfig();
                dialogConfig.modal = true;
                dialogConfig.title = ((Activity)activityRef.get()).getString(StringRes.script_tips);
                dialogConfig.message = ((Activity)activityRef.get()).getString(StringRes.script_check_float_permission_close);
                dialogConfig.negativeText = ((Activity)activityRef.get()).getString(StringRes.script_check_float_permission_ok);
                dialogConfig.positiveText = ((Activity)activityRef.get()).getString(StringRes.script_check_float_permission_cancel);
                dialogConfig.cancelable = false;
                dialogConfig.showCancel = true;
                dialogConfig.positiveListener = new AppSettingsClickListener(this);
                LocalFloatViewManager.getInstance().showView(100001, dialogConfig);
            }
        } else {
            if (type == T_DEFAULT) {
                startStateCheck();
            }
        }
    }

    /**
     * Uses rootView's resources, so it must be called after attach. The default type and unknown
     * types share the check title, and both root request types share one top-bar title.
     */
    public String getTitleByType(){
        String title = rootView.getResources().getString(StringRes.setting_script_check);

        if (type == T_CHECK_REQUEST){
            title = rootView.getResources().getString(StringRes.setting_script2_topbar_noroot);
        } else if (type == T_CHECK_NOROOT_REQUEST) {
            title = rootView.getResources().getString(StringRes.setting_script2_topbar_root);
        } else if (type == T_TEST_NOROOT_REQUEST){
            title = rootView.getResources().getString(StringRes.setting_script2_topbar_root);
        }
        return title;
    }

    /**
     * Ignores both flags and rebuilds from ShellConnectCenter's current state, in the same order
     * as refresh but without the version text.
     */
    @Override
    public void onStateChanged(boolean enabled, boolean activated) {
        updateActiveState();
        bindViews();
        updateRomHint();
    }

    @Override
    public void onClick(View v) {
        // Only the recommend-to-root text is wired to this listener; it opens a fresh settings
        // screen of type T_CHECK_NOROOT_REQUEST through the router.
        if (v.getId() == IdRes.noroot_active_rec_to_root_tv){
            Router.routeTo("script_setting_2").putExtra("SCRIPT_SETTING2_TYPE", T_CHECK_NOROOT_REQUEST).navigate((Context)activityRef.get()) ;
        }
    }

    /**
     * updateActiveState runs before bindViews so that, for T_TEST_NOROOT_REQUEST, the text set by
     * updateStateForType4 inside bindViews replaces it. updateRomHint must follow bindViews
     * because it needs usbSafeRow and overrides the common title set there.
     */
    private void refresh(){
        updateActiveState();
        bindViews();
        updateRomHint();
        updateVersionText();
    }

    /**
     * 更新rom提示开启usb调试模式语的显示
     */
    private void updateRomHint(){
        // The first matching ROM check picks the row title and a ROM prefix for the shared tip; a
        // device that matches neither check gets the common title and the tip alone.
        if (BaseRomChecker.isMiui()){
            usbSafeRow.setTitle(rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting));
            String xiaomiTip = rootView.getContext().getString(StringRes.setting_script_miui_rom) + rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting_tip_common);
            usbSafeRow.setTip(true, xiaomiTip);
        } else if (VivoRom.isVivo()) {
            usbSafeRow.setTitle(rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting_vivo));
            String vivoTip = rootView.getContext().getString(StringRes.setting_script_vivo_rom) + rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting_tip_common);
            usbSafeRow.setTip(true, vivoTip);
        }else {
            usbSafeRow.setTitle(rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting_common));
            String commonTip = rootView.getContext().getString(StringRes.setting_script_open_usb_safe_setting_tip_common);
            usbSafeRow.setTip(true, commonTip);
        }
    }

    /**
     * 展示悬浮窗权限激活界面
     */
    final void showActivation() {
        // The dialog's callback is a ResetStateRunnable, which arms pendingClick so that the next
        // onSettingClick handles the result.
        FloatPermissionHelper.showFloatPermissionDialog((Context)activityRef.get(), new ResetStateRunnable(this));
    }

    /**
     * 绑定view的事件触发
     */
    private void bindViews(){
        // Each row is wrapped in a new FloatPermissionItem on every call, so a rebuild from
        // onStateChanged sets titles and listeners again on the same layout views.
        FloatPermissionItem uglyActive = new FloatPermissionItem(rootView.findViewById(IdRes.noroot_active_layout));
        uglyActive.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_script_noroot_active_guide));
        uglyActive.setActionText(true, ((Activity)activityRef.get()).getString(StringRes.setting_check_guide));
        uglyActive.setOnItemClickListener(new OpenGuideListener(this));

        floatPermissionRow = new FloatPermissionItem(rootView.findViewById(IdRes.detect_float_permission_layout));
        floatPermissionRow.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_check_float_permission));
        floatPermissionRow.setOnItemClickListener(new DetectFloatPermissionListener(this));

        FloatPermissionItem openFloatPermission = new FloatPermissionItem(rootView.findViewById(IdRes.open_float_permission_layout));
        openFloatPermission.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_open_float_permission));
        openFloatPermission.setTip(true, ((Activity)activityRef.get()).getString(StringRes.setting_open_float_permission_tip));
        openFloatPermission.setOnItemClickListener(new OpenFloatPermissionListener(this));

        FloatPermissionItem checkBgRunning = new FloatPermissionItem(rootView.findViewById(IdRes.keep_bg_running_layout));
        checkBgRunning.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_keep_bg_running));
        checkBgRunning.setActionText(true, ((Activity)activityRef.get()).getString(StringRes.setting_check_method));
        checkBgRunning.setOnItemClickListener(new BgRunningListener(this));

        // The common title set here is replaced by the ROM-specific one in updateRomHint, which
        // runs after bindViews.
        usbSafeRow = new FloatPermissionItem(rootView.findViewById(IdRes.open_usb_safe_layout));
        usbSafeRow.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_script_open_usb_safe_setting_common));
        usbSafeRow.setActionText(true, ((Activity)activityRef.get()).getString(StringRes.setting_check_open_now));
        usbSafeRow.setOnItemClickListener(new OpenUsbSafeListener(this));

        FloatPermissionItem checkPhoneRoot = new FloatPermissionItem(rootView.findViewById(IdRes.root_phone_guide_layout));
        checkPhoneRoot.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_root_guide));
        checkPhoneRoot.setActionText(true, ((Activity)activityRef.get()).getString(StringRes.setting_check_guide));
        checkPhoneRoot.setOnItemClickListener(new RootGuideListener(this));

        FloatPermissionItem downloadRootTools = new FloatPermissionItem(rootView.findViewById(IdRes.download_root_tool_layout));
        downloadRootTools.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_download_root_tools));
        downloadRootTools.setOnItemClickListener(new ToolListClickListener(this));

        FloatPermissionItem closeSoftNavigationKeys = new FloatPermissionItem(rootView.findViewById(IdRes.close_soft_navigation_keys));
        closeSoftNavigationKeys.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_close_navigation_keys));
        closeSoftNavigationKeys.setTip(true,((Activity)activityRef.get()).getString(StringRes.setting_close_navigation_keys_tips));
        closeSoftNavigationKeys.setOnItemClickListener(new CloseNavigationKeysListener(this));

        FloatPermissionItem openSoftNavigationKeys = new FloatPermissionItem(rootView.findViewById(IdRes.open_soft_navigation_keys));
        openSoftNavigationKeys.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_open_navigation_keys));
        openSoftNavigationKeys.setOnItemClickListener(new OpenNavigationKeysListener(this));

        FloatPermissionItem uploadDebugLog = new FloatPermissionItem(rootView.findViewById(IdRes.test_upload_debug_log_layout));
        uploadDebugLog.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_test_upload_log));
        uploadDebugLog.setOnItemClickListener(new UploadDebugLogListener(this));
        // For every type, this row is shown only when verbose logging is on.
        rootView.findViewById(IdRes.test_upload_debug_log_layout).setVisibility(AppInit.verboseLogging ? VISIBLE : GONE);

        // Each type hides the rows it does not use. Only the default type can make rows visible
        // again, so only its USB row and recommend-to-root text follow connection changes on a
        // rebuild.
        if (type == T_DEFAULT){
            // 丑版本激活
            rootView.findViewById(IdRes.noroot_active_layout).setVisibility(GONE);
            // 隐藏root手机说明书
            rootView.findViewById(IdRes.root_phone_guide_layout).setVisibility(GONE);

            // 下载root工具
            rootView.findViewById(IdRes.download_root_tool_layout).setVisibility(GONE);
            // The USB row and the recommend-to-root text appear only when connected in connect
            // mode 1; with no connection or any other mode, both are hidden.
            boolean isConnect = ShellConnectCenter.getInstance().isConnected();
            boolean isNorootMode  = ShellConnectCenter.getInstance().getConnectMode() == 1;
            if (isConnect && isNorootMode){
                // 只有connect时才显示
                rootView.findViewById(IdRes.open_usb_safe_layout).setVisibility(VISIBLE);
                TextView recToRootTX = (TextView) rootView.findViewById(IdRes.noroot_active_rec_to_root_tv);
                recToRootTX.setVisibility(VISIBLE);
                recToRootTX.setOnClickListener(this);
                //让用户可以文字后面有个箭头
                TextHolder textHolder = new TextHolder();
                textHolder.setText(((Activity)activityRef.get()).getString(StringRes.setting_script_set_script_rec_to_root));
                // The arrow drawable gets 5 dp of padding, converted to pixels for this activity's
                // display density.
                textHolder.setDrawablePadding(ScreenUtils.dpToPxInt((Context)activityRef.get(), 5.0F));
                textHolder.setDrawable(DrawableRes.script_icon_double_arrow, 2);
                recToRootTX.setText(textHolder.build());
            }else{
                rootView.findViewById(IdRes.open_usb_safe_layout).setVisibility(GONE);
                rootView.findViewById(IdRes.noroot_active_rec_to_root_tv).setVisibility(GONE);
            }

            // 打开关闭软件导航键
            if (!ScreenUtils.hasNavigationBar(getContext())) {
                // Without a navigation bar neither the open row nor the close row applies, so both
                // rows and their divider are hidden.
                hideNavigationKeyRows();
            }

            // Below API 21 the open row and its divider are hidden and the close row is retitled
            // as a how-to, matching setSoftNavigationKeys, which opens a help page there instead
            // of running a command.
            if (Build.VERSION.SDK_INT < 21) {
                // 5.0以下只显示如何关闭导航键
                rootView.findViewById(IdRes.open_soft_navigation_keys).setVisibility(GONE);
                rootView.findViewById(IdRes.divider_soft_navigation_keys).setVisibility(GONE);
                closeSoftNavigationKeys.setTitle(((Activity)activityRef.get()).getString(StringRes.setting_how_close_navigation_keys));
            }
        } else if (type == T_CHECK_NOROOT_REQUEST) {
            // 检测悬浮窗权限
            rootView.findViewById(IdRes.detect_float_permission_layout).setVisibility(GONE);
            // 开启悬浮窗权限
            rootView.findViewById(IdRes.open_float_permission_layout).setVisibility(GONE);
            // 隐藏丑版本激活
            rootView.findViewById(IdRes.noroot_active_layout).setVisibility(GONE);
            rootView.findViewById(IdRes.open_usb_safe_layout).setVisibility(GONE);
            // 后台运行
            rootView.findViewById(IdRes.keep_bg_running_layout).setVisibility(GONE);

            // 打开关闭软件导航键
            hideNavigationKeyRows();
        } else if (type == T_CHECK_REQUEST) {
            // 检测悬浮窗权限
            rootView.findViewById(IdRes.detect_float_permission_layout).setVisibility(GONE);
            // 开启悬浮窗权限
            rootView.findViewById(IdRes.open_float_permission_layout).setVisibility(GONE);
            // 下载root工具
            rootView.findViewById(IdRes.download_root_tool_layout).setVisibility(GONE);
            // 隐藏root手机说明书
            rootView.findViewById(IdRes.root_phone_guide_layout).setVisibility(GONE);
            rootView.findViewById(IdRes.open_usb_safe_layout).setVisibility(GONE);
            // 后台运行
            rootView.findViewById(IdRes.keep_bg_running_layout).setVisibility(GONE);

            // 打开关闭软件导航键
            hideNavigationKeyRows();
        } else if (type == T_TEST_NOROOT_REQUEST) {
            // Besides hiding rows, this type replaces the connection-based state text with the
            // text chosen from activeState.
            rootView.findViewById(IdRes.detect_float_permission_layout).setVisibility(GONE);
            // 开启悬浮窗权限
            rootView.findViewById(IdRes.open_float_permission_layout).setVisibility(GONE);
            // 隐藏丑版本激活
            rootView.findViewById(IdRes.noroot_active_layout).setVisibility(GONE);
            // 隐藏开启usb调试模式
            rootView.findViewById(IdRes.open_usb_safe_layout).setVisibility(GONE);
            // 隐藏检测后台运行
            rootView.findViewById(IdRes.keep_bg_running_layout).setVisibility(GONE);

            // 打开关闭软件导航键
            hideNavigationKeyRows();
            // Runs after updateActiveState in both refresh and onStateChanged, so its text is the
            // one left on screen.
            updateStateForType4();
        }
    }

    /**
     * 隐藏软件导航栏相关布局
     */
    private void hideNavigationKeyRows() {
        // Hides both navigation-key rows and the divider between them.
        rootView.findViewById(IdRes.close_soft_navigation_keys).setVisibility(GONE);
        rootView.findViewById(IdRes.open_soft_navigation_keys).setVisibility(GONE);
        rootView.findViewById(IdRes.divider_soft_navigation_keys).setVisibility(GONE);
    }



    /**
     * 通过命令打开 关闭 软件虚拟导航键
     */
    final void setSoftNavigationKeys(boolean isOpen) {
        // Below Lollipop the row opens the how-to page. From Lollipop on it needs a shell
        // connection, and without one it only shows a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            String title = ((Activity)activityRef.get()).getString(StringRes.setting_how_close_navigation_keys);
            Router.routeTo("web").putExtra("webview_title",title).putExtra("webview_url", UrlConfig.helpDocUrl5).navigate(AppContext.getContext());
        }else{
            if (!ShellConnectCenter.getInstance().isConnected()){
                ToastUtils.showResTextGlobal(StringRes.setting_navigation_keys_set_not_root_not_active_tips);
            } else {
                // isOpen true writes "null" and false writes "*" to the global policy_control
                // setting; the command runs through ShellConnectCenter and
                // NavigationKeysResultCallback only logs its result.
                String cmd = "settings put global policy_control immersive.navigation=" + (isOpen ? "null" : "*");
                ShellConnectCenter.getInstance().execute(cmd, null, new NavigationKeysResultCallback(this));
            }
        }
    }

    /**
     * 打开白名单
     */
    final void showOpenSettingsDialog() {
        // When none of the three ROM checks matches, a help page with an empty title opens instead
        // of the dialog.
        if (!BaseRomChecker.isMiui() && !VivoRom.isVivo() && !OnePlusRom.isOnePlus()){
            Router.routeTo("web").putExtra("webview_title","").putExtra("webview_url", UrlConfig.helpDocUrl2).navigate(AppContext.getContext());
        }else{
            String content = "";
            // The checks run in the same order as in BatteryOptimizeListener, so the dialog text
            // and the screen its OK button opens come from the same branch.
            if (BaseRomChecker.isMiui()) {//小米手机
                content = ((Activity)activityRef.get()).getString(StringRes.script_open_float_set_xiaomi_hidden);
            } else if (VivoRom.isVivo()) { // vivo手机
                content = ((Activity)activityRef.get()).getString(StringRes.script_open_float_set_vivo_battery);
            } else if (OnePlusRom.isOnePlus()) { // 一加手机
                content = ((Activity)activityRef.get()).getString(StringRes.script_setting_script_open_oneplus_bg_optimize);
            }

            // Modal, non-cancelable dialog shown under id 100001; its OK button runs
            // BatteryOptimizeListener.
            DialogConfig config = new DialogBuilder().setShowCancel(true)
                    .setModal(true)
                    .setTitle(((Activity)activityRef.get()).getString(StringRes.script_tips))
                    .setContent(content)
                    .setOkText(((Activity)activityRef.get()).getString(StringRes.xx_vivo_guide_ok_str))
                    .setCancelText(((Activity)activityRef.get()).getString(StringRes.script_cancel))
                    .setOnOkClickListener(new BatteryOptimizeListener(this))
                    .setCancelable(false)
                    .build();
            LocalFloatViewManager.getInstance().showView(100001, config);
        }
    }

    /**
     * 更新激活状态
     */
    private void updateActiveState(){
        // Without a connection the state string depends on the type. With one it depends only on
        // the connect mode: mode 2 gives the set-up text and any other mode gives the no-root
        // success text.
        boolean isConnect = ShellConnectCenter.getInstance().isConnected();
        int connectMode = ShellConnectCenter.getInstance().getConnectMode();
        // 已设置 未设置区分
        int activeStateRes = 0;
        if (!isConnect){
            if (type == T_CHECK_REQUEST){
                activeStateRes = StringRes.setting_script_set_script_noroot_state_fail;
            } else if (type == T_CHECK_NOROOT_REQUEST){
                activeStateRes = StringRes.setting_script_set_script_root_state_fail_2;
            } else {
                activeStateRes = StringRes.setting_script_set_script_state_fail_not_setup;
            }
        }else{
            if (connectMode == 2){
                activeStateRes = StringRes.setting_script_set_script_state_succ_has_setup;
            }else{
                activeStateRes = StringRes.setting_script_set_script_noroot_state_succ;
            }
        }
        TextView activeStateView = (TextView)rootView.findViewById(IdRes.script_active_state_tv);
        String stateContent = ((Activity)activityRef.get()).getString(activeStateRes);

        SpannableString styledText = new SpannableString(stateContent);
        // The first five characters keep the default color and the rest turns red; a 12-character
        // string is red from index 5 to 11. Every state string therefore needs at least five
        // characters, since setSpan throws when the start lies past the end.
        styledText.setSpan(new ForegroundColorSpan(((Activity)activityRef.get()).getResources().getColor(ColorRes.script_common_red)), 5, stateContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activeStateView.setText(styledText);
    }

    /**
     * 按上次激活结果显示状态文字
     */
    private void updateStateForType4(){
        // 1 and 2 map to the set-up and not authorized texts. Any other value maps to not activated.
        int reason = activeState;
        int failedResIds = 0;
        if (reason == 1){
            failedResIds = StringRes.setting_script_set_script_state_succ_has_setup;
        } else if (reason == 2){
            failedResIds = StringRes.setting_script_not_authorized;
        } else {
            failedResIds = StringRes.setting_script_not_actived;
        }

        TextView activeStateView = (TextView)rootView.findViewById(IdRes.script_active_state_tv);
        String stateContent = ((Activity)activityRef.get()).getString(failedResIds);

        SpannableString styledText = new SpannableString(stateContent);
        // Uses the same five-character split as updateActiveState, with the same minimum-length
        // requirement.
        styledText.setSpan(new ForegroundColorSpan(((Activity)activityRef.get()).getResources().getColor(ColorRes.script_common_red)), 5, stateContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activeStateView.setText(styledText);
    }

    /**
     * 开始状态检测
     */
    private void startStateCheck(){
        // The check sleeps and calls into the shell, so each call runs it on a new thread;
        // overlapping runs are stopped by the checking flag, not here.
        new Thread(new CheckConnectionRunnable(this)).start();
    }

    /**
     * post改变状态
     */
    final void postUsbUpdate() {
        ((Activity)activityRef.get()).runOnUiThread(new RefreshUsbStateRunnable(this));
    }

    /**
     * Sets touched only for an event whose raw coordinates exactly equal touchX and touchY, the
     * point CheckConnectionRunnable taps. It always returns the superclass result, so normal touch
     * handling is unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getRawX() == touchX && event.getRawY() == touchY)
            touched = true;
        Logger.log(TAG, "event action: "+event.getAction()+", x:"+event.getRawX()+", y:" + event.getRawY()  );
        return super.onTouchEvent(event);
    }

    /**
     * 更新版本号和引擎版本
     */
    private void updateVersionText(){
        // The default text holds the app version name, version code and script engine info;
        // T_TEST_NOROOT_REQUEST replaces it with the version name and code only.
        String versionText = rootView.getContext().getString(
                StringRes.setting_version,
                AppContext.getVersionName(), AppContext.getVersionCode((Context)activityRef.get()),
                ScriptEngineUpdater.getVersionInfo());
        if (type == T_TEST_NOROOT_REQUEST){
            versionText = rootView.getContext().getString(StringRes.setting_app_version,
                    AppContext.getVersionName(), AppContext.getVersionCode((Context)activityRef.get()));
            Logger.log(TAG, "versionStr is " + versionText);
        }
        TextView versionTV = (TextView)rootView.findViewById(IdRes.xx_version_and_engine_verison_tx);
        versionTV.setText(versionText);
    }
}
