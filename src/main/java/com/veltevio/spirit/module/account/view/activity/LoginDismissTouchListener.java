/*
 * Touch listener that closes the login popup the same way as the click version, then gives the
 * touched view focus.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginDismissTouchListener implements View.OnTouchListener {
	final LoginBaseActivity activity;
	LoginDismissTouchListener(LoginBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.popupShowing = false;
		activity.setMaskVisibility(false);
		activity.popupWindow.dismiss();
		v.requestFocusFromTouch();
		// Returning false leaves the touch for the view's other handling.
		return false;
	}

}
