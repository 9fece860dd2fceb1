/*
 * Drives the float-window permission flow. showFloatPermissionDialog shows a local dialog; its
 * button runs the caller's action, goes to the home screen after 200 ms and rechecks after 600 ms,
 * and the recheck shows a global guide dialog 400 ms later. requestFloatPermission opens the most
 * specific overlay settings page it finds for the device ROM. If none fits, it falls back to guide
 * dialogs for Vivo and Oppo, or to a help web page. All delayed steps go through one shared
 * main-thread handler.
 */
package com.veltevio.script.floatpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalroren.ColorRes;
import com.zalroren.StringRes;
import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.config.UrlConfig;
import com.veltevio.router.Router;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.device.BaseRomChecker;
import com.garrofen.utils.device.GenericRom;
import com.garrofen.utils.device.HuaweiUtil;
import com.garrofen.utils.device.OppoRom;
import com.garrofen.utils.device.VivoRom;
import com.garrofen.utils.log.Logger;

public class FloatPermissionHelper {

    /**
     * Created on the first call to getMainHandler and reused by every delayed step in this
     * package.
     */
    private static Handler mainHandler;

    public static Handler getMainHandler() {
        if (null == mainHandler) {
            // Bound to the main looper, so posted runnables run on the UI thread whichever thread
            // posts them.
            mainHandler = new Handler(AppContext.getContext().getMainLooper());
        }
        return mainHandler;
    }

    public static void launchHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showFloatPermissionDialog(Context context, Runnable action) {

        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = context.getString(StringRes.script_tips);
        dialogConfig.showTitle = true;
        dialogConfig.message = context.getString(StringRes.script_check_float_permission_content);
        dialogConfig.positiveText = "";
        dialogConfig.negativeText = context.getString(StringRes.script_check_float_permission_begin_check);
        dialogConfig.negativeListener = null;
        dialogConfig.showCancelButton = false;
        dialogConfig.showMessage = true;
        // On click, the caller's action runs first, followed by the home and recheck steps that
        // PermissionRetryClickListener schedules.
        dialogConfig.positiveListener = new PermissionRetryClickListener(action, context);
        LocalFloatViewManager.getInstance().addDialog(100001, dialogConfig);
    }

    static void recheckFloatPermission() {
        Context context = AppContext.getContext();
        // Together with the 600 ms delay before this call, the guide dialog appears about 1000 ms
        // after the retry click.
        getMainHandler().postDelayed(new FloatGuideDialogRunnable(context), 400);
    }


    public static void requestFloatPermission(Activity from) {
        Logger.log("CheckFloatPermission", "openFloatPermission");
        // If the overlay settings page opens here, the method returns and the ROM checks below are
        // skipped; on failure or on older releases the chain runs.
        if (Build.VERSION.SDK_INT >= 24) {
            //如果是7.0,先跳转下,看下能否再次唤醒悬浮窗同意;
            boolean succ = HuaweiUtil.openOverlaySettings(from);
            Logger.log("CheckFloatPermission", "succ70 = " + succ);
            if (succ) {
                return;
            }
        }

        // The branches are tried in order and only the first matching ROM is handled; the help web
        // page is the fallback when none match.
        if (BaseRomChecker.matches()){
            BaseRomChecker.openFloatSettings(from);
        } else if (HuaweiUtil.isEmui()) {
            HuaweiUtil.allowOverlayWindow(from);
            HuaweiUtil.openHuaweiSettings(from);
        } else if (GenericRom.isSupported()) {
            GenericRom.openFloatSettings(from);
            GenericRom.openAppDetails(from);
        } else if (VivoRom.isVivoFuntouchAtLeast25()) {
            showGuideDialog(from, StringRes.xx_vivo_guide_content_str, new VivoGuideClickListener(from));
        } else if (OppoRom.isOppo()) {
            // Only a false result from the Oppo guide call leads to the manual guide dialog.
            boolean hasPermission = OppoRom.openFloatWindowGuide(from);

            if (!hasPermission) {
                showGuideDialog(from, StringRes.xx_oppo_guide_content_str, new OppoGuideClickListener(from));
            }
        } else {
            Logger.log("CheckFloatPermission", "jumpToWebView");
            Router.routeTo("web")
                    .putExtra("webview_title", "")
                    .putExtra("webview_url", UrlConfig.helpDocUrl1)
                    .start(from);
        }

    }

    /**
     * Oppo弹框，Vivo弹框
     */

    private static void showGuideDialog(Activity contex, int content, View.OnClickListener listener) {
        String message = contex.getString(content);
        // The text from the first blank line to the end is coloured blue. For example, "AB\n\nCD"
        // gives index 2 and a span over 2..6. The resource must contain "\n\n"; otherwise index is
        // -1 and setSpan rejects the span.
        int index = message.indexOf("\n\n");
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan span = new ForegroundColorSpan(contex.getResources().getColor(ColorRes.script_common_blue));
        spannableString.setSpan(span, index, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.showTitle = true;
        dialogConfig.title = contex.getString(StringRes.script_tips);
        dialogConfig.negativeText = contex.getString(StringRes.xx_vivo_guide_ok_str);
        dialogConfig.positiveText = contex.getString(StringRes.script_cancel);
        dialogConfig.message = spannableString;
        dialogConfig.showCancelButton = true;
        dialogConfig.showMessage = false;
        // The ROM listener is called with a null view when this button is pressed.
        dialogConfig.positiveListener = new DelegatingClickListener(listener);
        LocalFloatViewManager.getInstance().addDialog(100001, dialogConfig);
    }

}
