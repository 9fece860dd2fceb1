/*
 * Touch listener that sets loginPending to false and closes the popup, clearing popupShowing and
 * hiding the mask first. LoginFocusRunnable then focuses the user-id input. It returns false, so
 * the view still gets the touch.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginSwitchToUserIdTouchListener implements View.OnTouchListener {
	final LoginBaseActivity activity;
	LoginSwitchToUserIdTouchListener(LoginBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.loginPending = false;
		activity.popupShowing = false;
		activity.setMaskVisibility(false);
		activity.popupWindow.dismiss();
		return false;
	}
}
