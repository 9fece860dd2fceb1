/*
 * Handles the back control on PhoneRegister_ForgetPassword_Activity by reporting event 1700, then
 * running the activity's own back handling.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import com.veltevio.spirit.util.datareport.DataReportEngine;

class ForgetPasswordBackClickListener implements View.OnClickListener {
	final PhoneRegister_ForgetPassword_Activity activity;
	ForgetPasswordBackClickListener(PhoneRegister_ForgetPassword_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    // The report is sent first, so it is logged even if onBackPressed closes the screen.
	    DataReportEngine.getInstance().reportEvent(1700);
	    activity.onBackPressed();
	}

}
