/*
 * Hides the soft keyboard, either for the focused view of an activity or for a given view, and
 * reports failure as false instead of throwing.
 */
package com.garrofen.utils.fileops;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具。
 */
public class KeyboardUtils {
    /**
     * 隐藏软键盘。
     *
     * @param activity 当前Activity。
     * @return true表示隐藏软键盘成功，false表示失败。
     */
    public static boolean hideSoftInput(Activity activity) {
        // A null activity gives false.
        if (activity == null)
            return false;

        InputMethodManager im = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Exceptions, such as having no focused view to take a window token from, are caught and
        // returned as false.
        try {
            // When the input method is not active nothing is hidden, yet true is still returned.
            if (im.isActive()) {
                im.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 隐藏软键盘。
     *
     * @param view 目标View。
     * @return true表示隐藏软键盘成功，false表示失败。
     */
    public static boolean hideSoftInput(Context context, View view) {
        InputMethodManager im = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // Returns the input method manager's own result; any exception, such as one from a
            // null view, gives false.
            return im.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            return false;
        }
    }
}
