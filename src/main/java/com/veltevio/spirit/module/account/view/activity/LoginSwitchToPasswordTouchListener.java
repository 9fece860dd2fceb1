/*
 * Touch listener that sets loginPending to true and closes the popup, clearing popupShowing and
 * hiding the mask first. LoginFocusRunnable then focuses the password input. It returns false, so
 * the view still gets the touch.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginSwitchToPasswordTouchListener implements View.OnTouchListener {
	final LoginBaseActivity activity;
	LoginSwitchToPasswordTouchListener(LoginBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.loginPending = true;
		activity.popupShowing = false;
		activity.setMaskVisibility(false);
		activity.popupWindow.dismiss();
		return false;
	}
}
