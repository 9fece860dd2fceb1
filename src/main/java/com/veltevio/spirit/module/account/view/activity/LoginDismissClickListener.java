/*
 * Click listener that closes the activity's popup window. It clears popupShowing and hides the
 * mask first, so both agree with the closed popup.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class LoginDismissClickListener implements View.OnClickListener {
	final LoginBaseActivity activity;
	LoginDismissClickListener(LoginBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupShowing = false;
		activity.setMaskVisibility(false);
		activity.popupWindow.dismiss();
	}

}
