/*
 * Popup touch listener that closes the popup only for touches that land outside its window.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginOutsideTouchListener implements View.OnTouchListener {
	final LoginBaseActivity activity;
	LoginOutsideTouchListener(LoginBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isDismiss = false;
		// ACTION_OUTSIDE is the only action handled; any other touch changes nothing.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.popupShowing = false;
			activity.setMaskVisibility(false);
			activity.popupWindow.dismiss();
			isDismiss = true;
		}
		// Returns true only after a dismiss, which consumes the outside touch; other touches
		// return false and go on to normal handling.
		return isDismiss;
	}
}
