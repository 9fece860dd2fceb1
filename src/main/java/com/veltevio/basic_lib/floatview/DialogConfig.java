/*
 * Holds the settings of a floating dialog: texts, button and icon flags, click listeners and a
 * close callback. It is filled by DialogBuilder or directly, and passed to the manager as the
 * FloatViewConfig of an added view. Strings start empty and listeners start null.
 */
package com.veltevio.basic_lib.floatview;

import android.view.View;

public class DialogConfig extends FloatViewConfig {
	public String title = "";
	public CharSequence message = "";
	public String positiveText = "";
	public String negativeText = "";
	public boolean cancelable = false;
	public boolean canceledOnTouchOutside = false;
	public View.OnClickListener positiveListener;
	public View.OnClickListener negativeListener;
	public ActionCallback callback;
	public boolean showTitle = false;
	public boolean showMessage = false;
	public boolean showOkButton = true;
	public boolean showCloseIcon = true;
	public boolean showCancelButton = true;

	public DialogConfig() {
		// With hidePrevious false, AddViewTask leaves the view beneath a dialog visible and does
		// not call its onCovered.
		hidePrevious = false;
	}

	/**
	 * Keeps both flags equal. Writing either field directly can still set them apart.
	 */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		canceledOnTouchOutside = cancelable;
	}
}
