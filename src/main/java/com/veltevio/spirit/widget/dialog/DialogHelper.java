/*
 * Builds and shows the app's common dialogs. Callers describe a dialog with DialogOptions, and
 * postDialog hands it to a ShowDialogTask on the main looper. That task calls showCommonDialog,
 * which inflates the shared layout and wires both buttons to the options' callback. Without an
 * activity, startDialogActivity stores the options in GPDialogActivity, which posts the same
 * dialog. Other helpers cover the session-expired and login prompts, a loading dialog, a login
 * DialogConfig and the update screen.
 */
package com.veltevio.spirit.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.proto.model.UpdateInfo;
import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.spirit.module.common.view.activity.UpdateDialogActivity;
import com.veltevio.user.model.UserInfoManager;
import com.host.app.R;
import com.garrofen.utils.AppContext;

/**
 * 通用弹窗逻辑处理类
 */
public class DialogHelper {

    /**
     * Posting lets callers on any thread request a dialog; it is built on a later main-thread
     * turn, not during this call.
     */
    public static void postDialog(Context context, DialogOptions options) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new ShowDialogTask(context, options));
    }

    /**
     * The options pass through a static field, not the Intent, so a second call made before the
     * activity is created replaces the first. NEW_TASK is needed because the application context
     * is not an activity.
     */
    public static void startDialogActivity(DialogOptions options) {
        GPDialogActivity.setPendingDialog(options);
        Intent intent = new Intent(AppContext.getContext(), GPDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static void showCommonDialog(Context context, DialogOptions options) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        try {
            // show() runs before setContentView because AlertDialog installs its own content when
            // first shown, which would replace the custom layout. A failure to show is only
            // printed, and setup continues.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(options.cancelable);
        // Touch-outside cancel needs both flags. The defaults give cancelable false, so false
        // here; setCancelable(true) alone gives true.
        dialog.setCanceledOnTouchOutside(options.cancelable && options.canceledOnTouchOutside);
        dialog.setContentView(R.layout.common_dialog);
        if (options.dismissListener != null) {
            dialog.setOnDismissListener(options.dismissListener);
        }

        TextView title = dialog.findViewById(R.id.common_dialog_title);
        TextView content = dialog.findViewById(R.id.common_dialog_content);
        TextView positive = dialog.findViewById(R.id.common_dialog_btn_pos);
        TextView negative = dialog.findViewById(R.id.common_dialog_btn_neg);

        // The title view always stays visible; with showTitle false or an empty title, it shows
        // the common tips string.
        if (options.showTitle && !TextUtils.isEmpty(options.title)) {
            title.setText(options.title);
        } else {
            title.setText(R.string.common_tips);
        }

        // A null or empty message hides the content view; empty button texts keep the layout's
        // default labels.
        if (TextUtils.isEmpty(options.message)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(options.message);
        }

        if (!TextUtils.isEmpty(options.positiveText)) {
            positive.setText(options.positiveText);
        }
        if (!TextUtils.isEmpty(options.negativeText)) {
            negative.setText(options.negativeText);
        }


        if (options.hideNegative) {
            negative.setVisibility(View.GONE);
        }
        // Both listeners are attached even when the negative button is hidden. With a null
        // callback, a click only clears the pending options and leaves the dialog open.
        negative.setOnClickListener(new NegativeClickListener(options, dialog, context));
        positive.setOnClickListener(new PositiveClickListener(options, dialog, context));
    }

    /**
     * Shows a centered, wrap-content dialog that an outside touch never cancels. needBack decides
     * whether Back cancels it and so triggers cancelListener. The caller holds the returned dialog
     * for dismissal.
     */
    public static Dialog showLoadingDialog(Activity context, boolean needBack, String text,
                                           DialogInterface.OnCancelListener cancelListener) {
        Dialog loadingDlg = new Dialog(context, R.style.LoadingDialogTheme);
        try {
            loadingDlg.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDlg.setCancelable(needBack);
        loadingDlg.setCanceledOnTouchOutside(false);
        loadingDlg.setContentView(R.layout.common_dialog_loading);
        TextView textView = loadingDlg.findViewById(R.id.common_dialog_loading_msg);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (cancelListener != null)
            loadingDlg.setOnCancelListener(cancelListener);
        loadingDlg.getWindow().setGravity(Gravity.CENTER);
        loadingDlg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDlg;
    }

    public static Dialog showDefaultLoadingDialog(Activity activity) {
        return showLoadingDialog(activity, false, null, null);
    }

    public static void showExpiredDialogFromIntent(Activity activity) {
        Intent i = activity.getIntent();
        Bundle bundle = i.getExtras();
        showExpiredDialog(activity, bundle);
    }

    public static void showExpiredDialog(Activity activity, Bundle bundle) {
        // The name is read before logout because LoginResultCallback later compares it with the
        // account that logs back in. A null activity still logs out but shows nothing.
        String userName = UserInfoManager.getUserInfo().getUserName();

        UserInfoManager.logout();

        if (activity != null) {
            DialogOptions options = new DialogOptions();
            options.setShowTitle(true);
            options.setTitle(activity.getString(R.string.common_tips));
            options.setHideNegative(false);
            options.setNegativeText(activity.getString(R.string.common_cancel));
            options.setPositiveText(activity.getString(R.string.common_ok));
            options.setMessage(activity.getString(R.string.common_expire_msg));
            options.setCallback(new ExpiredLoginCallback(userName, activity, bundle));
            DialogHelper.postDialog(activity, options);
        }
    }

    /**
     * Positive starts login and then opens the main screen whatever the result. Negative keeps its
     * layout label and only dismisses.
     */
    public static void showLoginDialog(Context context) {
        DialogOptions options = new DialogOptions()
                .setShowTitle(true)
                .setTitle(context.getString(R.string.common_tips))
                .setHideNegative(false)
                .setPositiveText(context.getString(R.string.script_login_right_now))
                .setMessage("需要登录")
                .setCallback(new LoginPromptCallback());
        postDialog(context, options);
    }

    /**
     * 创建一个 [需要登录后才行运行脚本] 的对话框数据.
     */
    public static DialogConfig createLoginRequiredOptions(Context context) {
        return createLoginOptions(context, "需要登录后才行运行脚本");
    }

    /**
     * Builds a non-cancelable config with the login label in negativeText and a
     * LoginClickListener, which routes to the login page, as positiveListener.
     */
    public static DialogConfig createLoginOptions(Context context, String msg) {
        DialogConfig config = new DialogConfig();
        config.showTitle = true;
        config.title = context.getString(R.string.common_tips);
        config.showMessage = true;
        config.message = msg;
        config.cancelable = false;
        config.negativeText = context.getString(R.string.script_login_right_now);
        config.positiveListener = new LoginClickListener(context);

        return config;
    }

    public static void showUpdateDialog(UpdateInfo info) {
        // The update info goes into a static field of UpdateDialogActivity, not the Intent, before
        // the activity is started in a new task.
        UpdateDialogActivity.pendingUpdate = info;
        Intent intent = new Intent(AppContext.getContext(), UpdateDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }
}
