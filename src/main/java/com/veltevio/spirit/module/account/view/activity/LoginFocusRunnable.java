/*
 * Runnable that scrolls the login scroll view to its bottom, then focuses one input. It reaches
 * LoginBaseActivity through the listener's activity field.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class LoginFocusRunnable implements Runnable {
	final BottomTextVisibilityListener activity;
	LoginFocusRunnable(BottomTextVisibilityListener activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.activity.mScrollView.fullScroll(View.FOCUS_DOWN);

		// The Switch touch listeners set loginPending, which picks the password input here;
		// otherwise the user-id input is used.
		if (activity.activity.loginPending) {
			activity.activity.mInputPassword.requestEditFocus();
		} else {
			activity.activity.mInputUserId.requestEditFocus();
		}
	}

}
