/*
 * Static navigation helpers that start the app's screens, plus two small UI actions: a task toast
 * and a task-change event. Helpers that take no Context use the application context from
 * AppContext, so they add FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
 * started from outside an Activity. checkLoginThenRun chains LoginCallback, LoginResultCallback,
 * ScriptTaskCallback and BuyScriptRunnable so that buying waits for login.
 */
package com.veltevio.spirit.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.spirit.module.account.view.activity.GPRegisterActivity;
import com.veltevio.spirit.module.account.view.activity.ModifyPasswordActivity;
import com.veltevio.spirit.module.account.view.activity.PhoneRegister_ForgetPassword_Activity;
import com.veltevio.spirit.module.account.view.activity.SetPasswordActivity;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.spirit.module.setting.view.activity.FeedbackActivity;
import com.veltevio.spirit.module.setting.view.activity.ScriptFontActivity;
import com.veltevio.spirit.module.setting.view.activity.ScriptLogActivity;
import com.veltevio.spirit.module.setting.view.activity.ScriptSetting2Activity;
import com.veltevio.spirit.module.setting.view.activity.ScriptSettingActivity;
import com.veltevio.spirit.module.task.view.activity.TaskGameTrialActivity;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.user.model.UserInfo;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.h.ShellConnectCenter;
import com.garrofen.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class ViewJumpManager {
    /**
     * type is passed through unchanged as the PHONE_REGISTER_FORGET_PASSWORD_TYPE extra.
     */
    public static void openForgetPassword(Activity activity, int type) {
        Intent intent = new Intent(activity, PhoneRegister_ForgetPassword_Activity.class);
        intent.putExtra("PHONE_REGISTER_FORGET_PASSWORD_TYPE", type);
        activity.startActivity(intent);
    }

    public static void openGpRegister(Activity activity) {
        Intent intent = new Intent(activity, GPRegisterActivity.class);
        activity.startActivity(intent);
    }

    public static void openModifyPassword(Activity activity) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void openSetPassword(Activity activity, String mobileNum, String smsCode, int type) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("MOBILE_NUM", mobileNum);
        intent.putExtra("SMS_CODE", smsCode);
        intent.putExtra("SET_PASSWORD_TYPE", type);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity by closing the screens above it; because there
     * is no NEW_TASK flag, the caller should pass an Activity context.
     */
    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from any Context, which is how the bridge calls it with the
     * application context.
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFeedback() {
        Intent intent = new Intent(AppContext.getContext(), FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void openScriptLog() {
        Intent intent = new Intent(AppContext.getContext(), ScriptLogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * While ShellConnectCenter is connected, the second settings screen opens with type 1 instead
     * of ScriptSettingActivity. The plain branch has no NEW_TASK, so it relies on context being an
     * Activity.
     */
    public static void openScriptSettings(Context context) {
        if (ShellConnectCenter.getInstance().isConnected()) {
            jumpToScriptSetting2(1);
        } else {
            Intent intent = new Intent(context, ScriptSettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * This always starts from the application context, so type is the only input;
     * openScriptSettings passes 1.
     */
    public static void jumpToScriptSetting2(int type) {
        Intent intent = new Intent(AppContext.getContext(), ScriptSetting2Activity.class);
        intent.putExtra("SCRIPT_SETTING2_TYPE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void openScriptFont() {
        Intent intent = new Intent(AppContext.getContext(), ScriptFontActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * When the user is logged out, the buy action is deferred. LoginCallback is registered for
     * status changes and runs the action after a successful login and script info load, while
     * LoginResultCallback removes that listener if login ends with code 2. When the user is logged
     * in, BuyScriptRunnable runs at once on the caller's thread.
     */
    public static void checkLoginThenRun(Context context, boolean tab) {
        Runnable action = new BuyScriptRunnable(context, tab);
        if (!UserInfoManager.getUserInfo().isLogined()) {
            LoginCallback callback = new LoginCallback(action);
            UserManager.getInstance().addListener(callback);
            UserManager.getInstance().startLogin(context, new LoginResultCallback(callback));
        } else {
            action.run();
        }
    }

    public static void openQqChat(String qq) {
        // The number is appended without encoding, so it should be plain digits; the intent goes
        // to whichever app handles this scheme.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        AppContext.getContext().startActivity(intent);
    }

    public static void showTaskToast(Context context, String content, int amount, Drawable icon) {
        View layout = LayoutInflater.from(context).inflate(R.layout.gp_game_toast_task_tip, null);
        TextView textContent = (TextView) layout.findViewById(R.id.tv_toast_content);
        TextView amountText = (TextView) layout.findViewById(R.id.tv_toast_amount);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_toast_icon);
        textContent.setText(content);
        // Amounts of zero or more get an explicit plus sign: 5 shows "+5", 0 shows "+0", and -3
        // shows "-3".
        if (amount >= 0) {
            amountText.setText(TextFormat.format("+%d", amount));
        } else {
            amountText.setText(TextFormat.format("%d", amount));
        }
        imageView.setImageDrawable(icon);
        // The toast uses the inflated layout as its own view and is centred on screen.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Logger.debug("ViewJumpManager", "task toast show");
    }

    /**
     * A task changed outside the task list (the main screen's recommended task was taken): an open
     * task list loads its first page again, as after a re-login.
     */
    public static void notifyTaskChanged() {
        // The event is posted on the default EventBus, so only subscribers registered at that
        // moment receive it.
        RequestResultEvent event = new RequestResultEvent();
        event.count = 100;
        EventBus.getDefault().post(event);
    }

    public static void jumpToTaskList() {
        UserInfo userinfo = UserInfoManager.getUserInfo();
        // A logged-out user gets the login dialog over the activity held by LocalFloatViewManager
        // instead of the task list.
        if (!userinfo.isLogined()) {
            DialogHelper.showLoginDialog((Activity) LocalFloatViewManager.getInstance().getActivityRef().get());
        } else {
            Intent intent = new Intent(AppContext.getContext(), TaskGameTrialActivity.class);
            intent.putExtra("INTENT_KEY_TASK_TITLE", AppContext.getContext().getResources().getString(R.string.task_title));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }

    }
}
