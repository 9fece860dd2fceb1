/*
 * Offers three ways to put text on the clipboard through the legacy text ClipboardManager: with a
 * fixed confirmation toast, silently, or with a toast the caller supplies.
 */
package com.garrofen.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.veltevio.basic_lib.ResStrings;
import com.garrofen.utils.device.ProcessChecker;

public class ClipboardUtils {


    public static void copyText(Context context, String copyString) {
        ClipboardManager boardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        boardManager.setText(copyString);
        // The adaptive flag is true when ProcessChecker reports that this app's own process is not
        // in the foreground.
        ToastUtils.showTextAdaptive(context, context.getString(ResStrings.copy_to_clip_board),
                !ProcessChecker.isProcessForeground(context, context.getPackageName()));
    }

    public static void copyTextSilently(Context context, String copyString) {
        ClipboardManager boardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        boardManager.setText(copyString);
    }

    public static void copyTextWithToast(Context context, String copyString, String toastString, boolean showLongToast) {
        ClipboardManager boardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        boardManager.setText(copyString);
        // A null or empty toastString skips the toast, so the copy then behaves like
        // copyTextSilently.
        if (!TextUtils.isEmpty(toastString)) {
            ToastUtils.showTextAdaptive(context, toastString,
                    showLongToast);
        }
    }
}
