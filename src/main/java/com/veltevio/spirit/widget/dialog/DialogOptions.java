package com.veltevio.spirit.widget.dialog;

import android.content.DialogInterface;

/**
 * Fields default to null or false (canceledOnTouchOutside to true), so a fresh instance is not
 * cancelable and keeps both buttons; a cancelable one is also canceled by a touch outside unless
 * that is turned off.
 * dismissListener has no setter and is assigned directly. The setters return this for chaining.
 */
public class DialogOptions {

    public String positiveText;
    public String negativeText;

    public CharSequence message;
    public String title;
    public DialogCallback callback;
    public boolean hideNegative;
    public boolean cancelable;
    public boolean canceledOnTouchOutside = true;
    public boolean showTitle;
    public DialogInterface.OnDismissListener dismissListener;

    public DialogOptions setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public DialogOptions setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public DialogOptions setHideNegative(boolean hideNegative) {
        this.hideNegative = hideNegative;
        return this;
    }

    public DialogOptions setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogOptions setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogOptions setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogOptions setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogOptions setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogOptions setTitle(String title) {
        this.title = title;
        return this;
    }
}
