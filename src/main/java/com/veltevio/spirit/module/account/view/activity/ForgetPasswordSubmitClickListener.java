/*
 * Submit handler for PhoneRegister_ForgetPassword_Activity that asks the activity's presenter for
 * a code for the number typed in mPhoneNum.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

class ForgetPasswordSubmitClickListener implements View.OnClickListener {
	final PhoneRegister_ForgetPassword_Activity activity;
	ForgetPasswordSubmitClickListener(PhoneRegister_ForgetPassword_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    // A pageType of 1 sends type 101 with true as the first argument; any other pageType sends
	    // 103 with false.
	    int requestType = 103;
        if (activity.pageType == 1) {
            requestType = 101;
        }
		activity.presenter.requestCode((activity.pageType == 1), activity.mPhoneNum.getText(), requestType);
	}

}
